package app.store.detail.viewmodel;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.store.StoreLibrary;

public class StoreLibraryToggle {
    public ObservableField<StoreLibrary> libraries = new ObservableField<>();

    /**
     * Passing the current instance again goes through notifyChange(), since set ignores an identical value.
     */
    public void toggleLibrary(StoreLibrary library) {
        if (libraries.get() == library) {
            libraries.notifyChange();
        } else {
            libraries.set(library);
        }
    }
}
