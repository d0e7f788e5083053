/*
 * Wraps one observable boolean seeded from the constructor argument.
 */
package app.ui.menu;

import androidx.databinding.ObservableBoolean;

public class ToggleState {
    public ObservableBoolean enabledState = new ObservableBoolean();

    public ToggleState(boolean initialValue) {
        enabledState.set(initialValue);
    }
}
