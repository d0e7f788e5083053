package app.helper;

/**
 * Empties the pickup selection: posted when the pickup cart is cleared and after a pickup order
 * is placed. A false flag is ignored by the subscriber.
 */
public class CartClearEvent {
    public boolean enabled;

    public CartClearEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
