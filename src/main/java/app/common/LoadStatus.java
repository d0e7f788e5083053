package app.common;

import androidx.databinding.ObservableInt;

/**
 * Load state holder for status views.
 */
public final class LoadStatus {

    private LoadStatus() {
    }

    /**
     * A new holder in the initial state, 0 (nothing loaded yet).
     */
    public static ObservableInt create() {
        return new ObservableInt(0);
    }
}
