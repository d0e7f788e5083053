/*
 * Produces a UUID for the device and keeps it in a file under a directory on external storage, so
 * that later instances read back the same value. The constructor tries each source in order: the
 * stored file, a name-based UUID from the ANDROID_ID setting, a name-based UUID from the telephony
 * device id, and finally a random UUID. It then writes whatever it settled on back to the file.
 * readIdFile, writeIdFile and ensureFile handle the file, and getDeviceId2 hands out the result.
 */
package app.device;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdProvider {
    
    /**
     * Resolved once, when the class loads, from the external storage root plus a fixed
     * subdirectory; the id file lives inside it.
     */
    private static final String storageDir = Environment.getExternalStorageDirectory()+ File.separator+"telveto";

    /**
     * Set by the constructor on every path, including each exception branch, so it is non-null
     * once the constructor returns normally.
     */
    private UUID deviceId;

    public DeviceIdProvider(Context context) {

        if(deviceId == null) {
            // Holds the class lock so that two instances built at once do not read and write the
            // shared file at the same time.
            synchronized (DeviceIdProvider.class) {
                if(deviceId == null) {
                    final File file = new File(storageDir,"zskx_device_id_file");
                    try {
                        // A stored value wins over every other source, so the id stays stable for
                        // as long as the file survives. Text that is not a UUID makes
                        // UUID.fromString throw IllegalArgumentException, which the generic catch
                        // turns into a random UUID.
                        final String guid = this.readIdFile(file);

                        if(!TextUtils.isEmpty(guid)) {
                            deviceId = UUID.fromString(guid);
                        } else {
                            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            // An empty ANDROID_ID, or one equal to this fixed value, is skipped
                            // and falls through to the telephony id.
                            if(!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes builds a version 3 UUID, so the same input
                                // string always maps to the same UUID.
                                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                // This local variable shadows the field, hence this.deviceId
                                // below. Without the phone-state permission, getDeviceId throws
                                // SecurityException, which is handled below with a random UUID.
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                if (deviceId != null) {
                                    this.deviceId = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                                } else {
                                    this.deviceId = UUID.randomUUID();
                                }
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        deviceId = UUID.randomUUID();
                        e.getMessage();
                    } catch (SecurityException e) {
                        deviceId = UUID.randomUUID();
                        e.getMessage();
                    } catch(Exception ex){
                        deviceId = UUID.randomUUID();
                        ex.getMessage();
                    }

                    // Runs after every branch, so a freshly derived id is saved and a read id is
                    // rewritten unchanged. A failed write is ignored, and the id is then kept only
                    // in memory.
                    try {
                        this.writeIdFile(file, deviceId.toString());
                    } catch (IOException e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    private String readIdFile(File file) throws IOException {
        if(file != null && file.exists()) {
            final RandomAccessFile f = new RandomAccessFile(file, "r");
            // Reads the whole file into one buffer; the bytes are decoded with the platform
            // default charset, the same one writeIdFile encodes with.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            f.close();
            return new String(bytes);
        }

        // Returning null here, like reading an empty file, sends the constructor on to the other
        // id sources.
        return null;
    }


    public UUID getDeviceId2() {
        return deviceId;
    }

    private void writeIdFile(final File file,String guid) throws IOException {
        if(TextUtils.isEmpty(guid)){
            return;
        }
        File target = ensureFile(file);
        // the id file could not be created, so nothing is stored
        if(target == null){
            return;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(target);
        fileOutputStream.write(guid.getBytes());
        fileOutputStream.close();
    }

    /**
     * Returns the file if it already exists. Otherwise it creates any missing parent directories
     * and then the file. A null result means no regular file could be produced, including when
     * creation throws.
     */
    private File ensureFile(final File file){
        if(file == null) {
            return null;
        }

        if(file.exists()) {
            return file;
        }

        try {
            if(!file.exists()) {
                final File directory = file.getParentFile();
                if(!directory.exists()) {
                    directory.mkdirs();
                }
                file.createNewFile();
            }
            // Checked again because the boolean results of mkdirs and createNewFile are not read.
            if(file.exists() && file.isFile()) {
                return file;
            }
        } catch (Exception ex) {
            return null;
        }

        return null;
    }
}
