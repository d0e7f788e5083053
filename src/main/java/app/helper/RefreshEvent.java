/*
 * Event object carrying one refresh flag given at construction.
 */
package app.helper;

public class RefreshEvent {
    public boolean refresh;

    public RefreshEvent(boolean v) {
        this.refresh = v;
    }
}
