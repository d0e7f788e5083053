/*
 * Holds a start-date text and an end-date text, plus a StoreFilterViewModel slot. No setter or
 * getter is declared in this class, so the slot is reached only from subclasses or the package.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreFilterViewModel;

public abstract class TwoTextBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView startDateText;
    @NonNull
    public final AppCompatTextView endDateText;
    // variables
    @Nullable
    protected StoreFilterViewModel mViewModel;

    /**
     * The superclass records the root and the slot count, then both texts become public final
     * fields.
     */
    protected TwoTextBinding2(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                              @NonNull AppCompatTextView startDateText
        , @NonNull AppCompatTextView endDateText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.startDateText = startDateText;
        this.endDateText = endDateText;
    }
}
