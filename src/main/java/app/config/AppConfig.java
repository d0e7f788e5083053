/*
 * Sets the app's host URL, file URL and debug flag once, in a static initializer, from a build
 * type fixed when the class loads. RELEASE uses fixed values. TEST, DEBUG and the default branch
 * read the host from a stored preference with a staging fallback, so the first access to any field
 * here runs that preference lookup.
 */
package app.config;

import app.helper.Preferences;

public class AppConfig {
    /**
     * "release" resolves to RELEASE, so the static block takes the fixed production branch.
     */
    public static final BuildType BUILD_TYPE = BuildType.fromLabel("release");
    public static Boolean DEBUG_MODE;
    public static String HOST_URL;
    public static final String HOST_BASE_URL;
    public static String FILES_URL;

    static {
        switch (BUILD_TYPE) {
            case TEST:
                DEBUG_MODE = true;
                FILES_URL = "http://static.staging.example/files";
                HOST_URL = Preferences.getInstance().getString("zskx_host", "http://sales.staging.example");
                break;
            case RELEASE:
                DEBUG_MODE = false;
                FILES_URL = "http://static.production.example/files";
                HOST_URL = "https://sales.production.example";
                break;
            case DEBUG:
            default:
                DEBUG_MODE = true;
                FILES_URL = "http://static.staging.example/files";
                HOST_URL = Preferences.getInstance().getString("zskx_host", "http://sales.staging.example");
                break;
        }

        // This is computed once from HOST_URL, so a later reassignment of HOST_URL does not change
        // it.
        HOST_BASE_URL = HOST_URL + "/";
    }
}
