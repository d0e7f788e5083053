/*
 * Event object carrying one loading flag given at construction.
 */
package app.helper;

public class LoadingEvent {
    public LoadingEvent(boolean flag) {
        this.loading = flag;
    }
    public boolean loading;
}
