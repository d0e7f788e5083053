/*
 * Event object carrying one selected flag given at construction.
 */
package app.helper;

public class SelectionEvent {
    public boolean selected;
    public SelectionEvent(boolean flag) {
        selected = flag;
    }
}
