/*
 * Bundles a StoreLibrary, a PostStoreLibrary and an int index into one object; the constructor
 * takes them in that order, library, post object, then index.
 */
package app.helper;

import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;

public class StoreLibraryParams {
    public int index;
    public StoreLibrary storeLibrary;
    public PostStoreLibrary postStoreLibrary;

    public StoreLibraryParams(StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary, int index) {
        this.index = index;
        this.postStoreLibrary = postStoreLibrary;
        this.storeLibrary = storeLibrary;
    }
}
