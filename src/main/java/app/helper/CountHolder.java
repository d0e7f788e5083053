/*
 * Mutable wrapper around one int count, set at construction and changeable afterwards.
 */
package app.helper;

public class CountHolder {
    public int count;
    public CountHolder(int count) {
        this.count = count;
    }
}
