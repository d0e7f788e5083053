/*
 * Immutable wrapper holding one name string, readable through getName.
 */
package app.helper;

public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
