/*
 * Fills a card's three text views from a TransitRouteViewModel: routeSteps goes to titleText,
 * routeTitle to subtitleText and routeDuration to valueText. Each ObservableField has its own slot
 * (0, 1, 2) and its own dirty bit (0x1, 0x2, 0x4). setViewModel sets 0x8 and invalidateAll sets
 * 0x10. executeBindings checks one mask per field, each combining that field's bit with the view
 * model and invalidate bits, so a change to one field re-reads and rewrites only its own view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.visit.map.TransitRouteViewModel;

public class StringCardBinding extends ModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView valueText;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so a bit set by a concurrent callback is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransitRouteViewModel viewModel = this.mViewModel;
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        String viewModelValue = null;

        // Example: routeTitle.set gives dirty 0x2. Since 0x2 & 0x1a is nonzero while 0x2 & 0x19
        // and 0x2 & 0x1c are zero, only slot 1 is re-registered and only subtitleText is
        // rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelTitle2 = null;
                if (viewModel != null) {
                    viewModelTitle2 = viewModel.routeSteps;
                }
                // Registration happens inside the field's own branch, so an unchanged field keeps
                // its existing observer; a null view model unregisters it.
                updateRegistration(0, viewModelTitle2);
                if (viewModelTitle2 != null) {
                    // A null field or a null view model leaves the string null, and the matching
                    // text view is then emptied.
                    viewModelTitle = viewModelTitle2.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelSubtitle2 = null;
                if (viewModel != null) {
                    viewModelSubtitle2 = viewModel.routeTitle;
                }
                updateRegistration(1, viewModelSubtitle2);
                if (viewModelSubtitle2 != null) {
                    viewModelSubtitle = viewModelSubtitle2.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelValue2 = null;
                if (viewModel != null) {
                    viewModelValue2 = viewModel.routeDuration;
                }
                updateRegistration(2, viewModelValue2);
                if (viewModelValue2 != null) {
                    viewModelValue = viewModelValue2.get();
                }
            }
        }
        // Each write uses the same mask as its read above. Otherwise a view whose string was not
        // recomputed would receive the null default and be blanked.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.routeSteps
        flag 1 (0x2L): viewModel.routeTitle
        flag 2 (0x4L): viewModel.routeDuration
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
    public StringCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged slots and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StringCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots for the three route fields; no views are passed to the
        // superconstructor.
        super(bindingComponent, root, 3
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting flags with 0x10, which lies in all three masks, so
        // the first pass registers every field and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TransitRouteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is routeSteps, 1 is routeTitle and 2 is
        // routeDuration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Each handler marks only its own field's bit, and only for ObservableField's whole-value
        // id 0; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(ObservableField<String> ViewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
