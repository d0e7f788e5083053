/*
 * Mutable long wrapper, zero by default, that reports whether its value is above zero.
 */
package app.helper;

public class LongHolder {
    public long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public LongHolder() {
    }

    public boolean isPositive() {
        return value > 0;
    }
}
