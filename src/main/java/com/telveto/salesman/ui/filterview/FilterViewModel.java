/*
 * Bound data for the popup panel: its title, a loading flag and a list of item texts. setItems
 * clears loading, copies the list (null gives an empty list) and signals a bound property change.
 * getItems returns the live list, not a copy.
 */
package com.telveto.salesman.ui.filterview;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

public class FilterViewModel extends BaseObservable {
    public List<String> items = new ArrayList();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableField<String> title = new ObservableField();

    public void setTitle(String str) {
        this.title.set(str);
    }

    public List<String> getItems() {
        return this.items;
    }

    public void setItems(List<String> list) {
        this.loading.set(false);
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyPropertyChanged(42);
    }
}
