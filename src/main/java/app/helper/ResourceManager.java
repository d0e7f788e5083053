/*
 * Static shortcuts to app-wide resources through the context from AppInitializer, plus a nested
 * holder that returns the shared app preferences.
 */
package app.helper;

import b.f.a.h.app.AppInitializer;

public class ResourceManager {

    public static String getString(int resId) {
        return AppInitializer.getContext().getString(resId);
    }

    /**
     * The same app-wide store as {@link app.helper.Preferences#getInstance()}.
     */
    public static final class Preferences {

        private Preferences() {
        }

        public static app.helper.Preferences getInstance() {
            return app.helper.Preferences.getInstance();
        }
    }
}
