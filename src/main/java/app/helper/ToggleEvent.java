/*
 * Event object carrying one enabled flag given at construction.
 */
package app.helper;

public class ToggleEvent {
    public boolean enabled;

    public ToggleEvent(boolean flag) {
        enabled = flag;
    }
}
