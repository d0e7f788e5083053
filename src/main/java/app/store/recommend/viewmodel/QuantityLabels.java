/*
 * Three observable strings for data binding, filled once in the constructor from three integer
 * counts in the order b2c, b2b, customPrice.
 */
package app.store.recommend.viewmodel;

import androidx.databinding.ObservableField;

public class QuantityLabels {
    public ObservableField<String> firstText = new ObservableField<>();
    public ObservableField<String> secondText = new ObservableField<>();
    public ObservableField<String> thirdText = new ObservableField<>();

    public QuantityLabels(int b2c, int b2b, int customPrice) {
        firstText.set("" + b2c);
        secondText.set("" + b2b);
        thirdText.set("" + customPrice);
    }
}
