// Stand-in for androidx.databinding:databinding-runtime's ObservableDouble: the runtime is not served.
package androidx.databinding;

import java.io.Serializable;

public class ObservableDouble extends BaseObservable implements Serializable {
    private double mValue;

    public ObservableDouble() {
    }

    public ObservableDouble(double value) {
        mValue = value;
    }

    public double get() {
        return mValue;
    }

    /** Sets the value and notifies listeners when it changed. */
    public void set(double value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
