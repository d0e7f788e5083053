package app.helper.rx;

/**
 * Posted after a store visit is signed out, with the id of that store.
 */
public class StoreIdEvent {
    public long storeId;

    public StoreIdEvent(long storeId) {
        this.storeId = storeId;
    }
}
