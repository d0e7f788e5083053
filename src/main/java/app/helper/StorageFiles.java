/*
 * Static helpers for files on device storage: creating files and directories on demand, writing
 * bytes, deleting trees, and naming, placing and compressing image files. Most methods report
 * failure by returning null or false rather than throwing. ensureFile and ensureDirectory are the
 * shared steps the others call before they use a path.
 */
package app.helper;

import android.os.Build;
import android.os.Environment;

import com.orhanobut.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class StorageFiles {

    /**
     * The file is created before the bytes are checked, so null or empty bytes still leave an
     * empty file on disk while the method returns null. append chooses between extending and
     * overwriting, and any write error is logged and gives null.
     */
    public static File saveBytes(byte[] bytes, String filePath, boolean append) {
        File file = ensureFile(filePath);
        if (file == null || bytes == null || bytes.length == 0) {
            return null;
        }
        try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file, append))) {
            stream.write(bytes, 0, bytes.length);
            stream.flush();
        } catch (Exception e) {
            Logger.e(e, "保存bytes[]到文件'%s'出错", filePath);
            return null;
        }
        return file;
    }

    /**
     * The result of mkdirs is not relied on. Existence is checked again, and a path that exists as
     * a plain file returns null.
     */
    public static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!dir.exists() || !dir.isDirectory()) {
            return null;
        }
        return dir;
    }

    public static File ensureFile(String path) {
        if (FormatUtils.isEmpty(path)) {
            return null;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                // A bare file name has no parent, so getParentFile returns null, and the exception
                // that follows is caught below and returned as null.
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
            // Also returns null when the path names an existing directory.
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean deletePath(String path) {
        if (FormatUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (file.exists()) {
            return deleteRecursively(file);
        }
        return true;
    }

    /**
     * Keeps the text after the last '/': "a/b.jpg" gives "b.jpg" and "a/" gives an empty string. A
     * null path, or one without '/', comes back unchanged.
     */
    public static String getFileName(String path) {
        if (path != null) {
            int index = path.lastIndexOf("/");
            if(path.length() > index && index >= 0) {
                path = path.substring(index + 1);
            }
        }
        return path;
    }

    public static boolean isExistingFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * Deletes depth first and stops at the first child that cannot be deleted, returning false and
     * leaving the remaining entries in place. A null or missing path counts as success.
     */
    public static boolean deleteRecursively(File path) {
        if (path != null && path.exists()) {
            if (path.isFile()) {
                return path.delete();
            } else {
                File[] children = path.listFiles();
                if (children == null) {
                    return path.delete();
                } else if (children.length == 0) {
                    return path.delete();
                } else {
                    for (File child : children) {
                        if (!deleteRecursively(child)) {
                            return false;
                        }
                    }
                }
                return path.delete();
            }
        }
        return true;
    }

    public static File getGoodsImageDir() {
        return ensureDirectory(FileResolver.defaultDirs.getRoot() + File.separator + "goods_image");
    }

    public static File createImageFile(String name) {
        try {
            // Without a name the file is stamped with the pattern yyyyMMdd_HHmmss, giving
            // zskx_img_<stamp>.jpg, so two calls in the same second get the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "zskx_img_" + (name == null ? timeStamp : name) + ".jpg";
            // Below API 24 the image goes to the public DCIM/Camera folder. From 24 on it goes to
            // goods_image under the internal files root, and a null from getGoodsImageDir throws
            // and is caught as null.
            if(Build.VERSION.SDK_INT < 24) {
                return ensureFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                        + File.separator + "Camera" + File.separator
                        + imageFileName);
            } else {
                return ensureFile(getGoodsImageDir().getAbsolutePath() + File.separator + imageFileName);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static File compressImage(String path, int width, int height, int quality, boolean deleteOriginal) {
        // ensureFile creates an empty file when the source is missing, so the compressor receives
        // either a File or null.
        File origFile = ensureFile(path);
        // The output name carries a random UUID, so repeated compressions get distinct names.
        String newPath = ImageUtils.compressImage(origFile, "zskx_img_" + UUID.randomUUID().toString() + ".jpg", width, height, quality);
        // The original is deleted before the result is checked, so with deleteOriginal set it is
        // gone even when the method returns null.
        if (deleteOriginal) {
            deleteRecursively(origFile);
        }
        return ensureFile(newPath);
    }

}
