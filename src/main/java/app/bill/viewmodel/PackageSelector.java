/*
 * Holds the selected package for binding. togglePackage sets a different instance; for the one
 * already selected it calls notifyChange so listeners still fire.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class PackageSelector {

    public ObservableField<com.telveto.salesman.model.bean.goods.Package> selectedPackage = new ObservableField<>();

    public PackageSelector(ObservableBoolean selectable) {
        new ObservableBoolean();
    }

    public void togglePackage(com.telveto.salesman.model.bean.goods.Package selected) {
        if (selectedPackage.get() == selected) {
            selectedPackage.notifyChange();
        } else {
            selectedPackage.set(selected);
        }
    }
}
