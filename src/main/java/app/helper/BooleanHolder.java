/*
 * Mutable boolean box, reassignable where a final local could not be.
 */
package app.helper;

public class BooleanHolder {

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean value;

}
