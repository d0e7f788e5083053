package app.helper;

/**
 * Carries the code of a double tap on the update screen: 0 for the first view, 1 for the second.
 */
public class CodeEvent {
    public int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
