/*
 * Maps relative paths onto the app's private storage directories. AppDirs exposes a root directory
 * and resolves names against a cache directory. The internal and external variants differ only in
 * which Context directories they read, and defaultDirs uses the internal ones. The static
 * resolveFile does the checks and passes creation to StorageFiles.
 */
package app.helper;

import java.io.File;

import b.f.a.h.app.AppInitializer;

public class FileResolver {

    public interface AppDirs {
        File getRoot();

        File resolveFile(String path, boolean forceEnsure);
    }

    private static class BaseDirs implements AppDirs {

        private final File root;
        private final File cache;

        public BaseDirs(File root, File cache) {
            this.root = root;
            this.cache = cache;
        }

        @Override
        public File getRoot() {
            return root;
        }

        /**
         * Resolves against the cache directory, not root, and always as a file, so a name that
         * already exists as a directory yields null.
         */
        @Override
        public File resolveFile(String path, boolean forceEnsure) {
            return FileResolver.resolveFile(path, cache, forceEnsure, false);
        }
    }

    private static class InternalDirs extends BaseDirs {

        public InternalDirs() {
            super(AppInitializer.getContext().getFilesDir(), AppInitializer.getContext().getCacheDir());
        }

    }

    private static class ExternalDirs extends BaseDirs {

        public ExternalDirs(File root, File cache) {
            super(root, cache);
        }

        public ExternalDirs() {
            this(AppInitializer.getContext().getExternalFilesDir(null),
                    AppInitializer.getContext().getExternalCacheDir());
        }

    }

    public static final AppDirs defaultDirs = new InternalDirs();

    // Queries the external dirs once at class load; the instance is not kept
    static {
        new ExternalDirs();
    }

    public static File resolveFile(String path,
                                   File base,
                                   boolean forceEnsure,
                                   boolean isDir) {
        // An empty or absolute path throws a RuntimeException instead of returning a result.
        if (FormatUtils.isEmpty(path) || path.startsWith("/")) {
            throw new RuntimeException("path不能为null或者不能以'/'开头");
        }
        File file = new File(base, path);
        // A missing file comes back without being created unless forceEnsure is set. An existing
        // one always goes through the ensure step, which can return null.
        if (!file.exists() && !forceEnsure) {
            return file;
        }
        String filePath = file.getAbsolutePath();
        if (isDir) {
            return StorageFiles.ensureDirectory(filePath);
        }
        return StorageFiles.ensureFile(filePath);
    }
}
