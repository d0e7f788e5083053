/*
 * Binds a search query view model to a card with an icon and a title. The title text comes from
 * the model's observable query field. Clicks on the icon go to the model's submitToSecondary, and
 * clicks on the card go to its submitToPrimary. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind: 0x1 means the query field changed, 0x2 means a new item, and
 * 0x4 means a full invalidation. executeBindings later takes and clears those bits under the lock
 * and updates only the views those bits reach.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActionCardBinding extends app.databinding2.IconTitleBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    // listeners
    private ActionCardBinding.PositiveClickListener positiveClickListener;
    private ActionCardBinding.NegativeClickListener negativeClickListener;

    public ActionCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the view tree: slot 0 is the card, slot 1 the
        // title and slot 2 the icon, which the private constructor passes on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ActionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of watched observables, matching the single registration
        // slot 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.icon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the single full-invalidation bit, so the first
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setItem(@Nullable app.search.viewmodel.SearchQueryViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 lies in both the 0x7 title mask and the 0x6 listener mask, so a new item
            // refreshes the text and rebinds both click listeners.
            mDirtyFlags |= 0x2L;
        }
        // Property id 27 is handed to notifyPropertyChanged as given, so observers of this binding
        // hear about the new item.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        // Only fieldId 0 marks the query field dirty with bit 0x1; any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while views
            // are updated sets fresh bits and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCardBinding.PositiveClickListener itemSubmitToSecondaryCardViewAndroidViewViewOnClickListenerNullItemNegativeClickListenerItemSubmitToPrimary = null;
        ActionCardBinding.NegativeClickListener itemSubmitToPrimaryCardViewAndroidViewViewOnClickListenerNullItemNegativeClickListenerItemSubmitToPrimary = null;
        app.search.viewmodel.SearchQueryViewModel item = this.item;
        java.lang.String itemTitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle1 = null;

        if ((dirtyFlags & 0x7L) != 0) {





                if (item != null) {
                    // read item.title
                    itemTitle1 = item.query;
                }
                // Slot 0 is re-registered on each text pass so it follows the current item's query
                // field; with no item the slot is given null, so a replaced item's field is no
                // longer watched.
                updateRegistration(0, itemTitle1);


                if (itemTitle1 != null) {
                    // read item.title.get()
                    itemTitle = itemTitle1.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener objects are created once and then reused, and each pass only points
            // them at the current item. With a null item both locals stay null, so the
            // setOnClickListener calls below remove the click handlers.
            if(item != null) {
                    // read (item == null) ? null : NegativeClickListener for item
                itemSubmitToPrimaryCardViewAndroidViewViewOnClickListenerNullItemNegativeClickListenerItemSubmitToPrimary = ((negativeClickListener == null) ? (negativeClickListener = new ActionCardBinding.NegativeClickListener()) : negativeClickListener).setViewModel(item);
                    // read (item == null) ? null : PositiveClickListener for item
                itemSubmitToSecondaryCardViewAndroidViewViewOnClickListenerNullItemNegativeClickListenerItemSubmitToPrimary = ((positiveClickListener == null) ? (positiveClickListener = new ActionCardBinding.PositiveClickListener()) : positiveClickListener).setViewModel(item);
            }
        }

        // Example: a change of only the query field gives dirtyFlags 0x1, and 0x1 & 0x6 is 0, so
        // the listeners are left alone while the title is still rewritten under 0x7.
        if ((dirtyFlags & 0x6L) != 0) {

            this.icon.setOnClickListener(itemSubmitToSecondaryCardViewAndroidViewViewOnClickListenerNullItemNegativeClickListenerItemSubmitToPrimary);
            this.cardView.setOnClickListener(itemSubmitToPrimaryCardViewAndroidViewViewOnClickListenerNullItemNegativeClickListenerItemSubmitToPrimary);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // Listener Stub Implementations
    public static class PositiveClickListener implements android.view.View.OnClickListener{
        private app.search.viewmodel.SearchQueryViewModel value;
        public PositiveClickListener setViewModel(app.search.viewmodel.SearchQueryViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller install no listener rather than one
            // with nothing to call.
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is installed on the icon, so an icon tap reaches submitToSecondary
            // with the tapped view.
            this.value.submitToSecondary(arg0);
        }
    }
    public static class NegativeClickListener implements android.view.View.OnClickListener{
        private app.search.viewmodel.SearchQueryViewModel value;
        public NegativeClickListener setViewModel(app.search.viewmodel.SearchQueryViewModel value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is installed on the card view, so a card tap reaches submitToPrimary.
            this.value.submitToPrimary(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
