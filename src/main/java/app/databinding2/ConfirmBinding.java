/*
 * Binds a confirm layout's three text views to three observable strings on a QuantityLabels view
 * model: tvName shows firstText, tvDesc shows secondText and tvAmount shows thirdText. Setting the
 * view model, or a change in any of those three fields, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and rewrites only the views whose bit
 * mask matches. The button and title bar are only looked up by id and passed to the superclass,
 * with no bound values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.recommend.viewmodel.QuantityLabels;
import com.telveto.salesman.R;

public class ConfirmBinding extends ButtonTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar and button have ids but no bound expressions, so they take slots 4 and 5
        // of the six-slot bindings array, after the four tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.bt_i_know, 5);
    }

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvDesc;
    /**
     * Bits: 0x1 firstText changed, 0x2 secondText, 0x4 thirdText, 0x8 view model replaced, 0x10
     * full rebind. Starting at -1 marks everything pending until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    private long dirtyFlags = -1;
    public ConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private ConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the registration ids 0 to 2 used in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[5]
                , (com.telveto.salesman.ui.TitleBar) bindings[4]
        );
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        this.tvAmount = (TextView)bindings[1];
        this.tvAmount.setTag(null);
        this.tvName = (TextView)bindings[2];
        this.tvName.setTag(null);
        this.tvDesc = (TextView)bindings[3];
        this.tvDesc.setTag(null);
        setRootTag(root);
        // Sets only the 0x10 bit, which lies in all three masks, so the first pass fills every
        // text view.
        invalidateAll();
    }
    /**
     * Only fieldId 0 marks firstText dirty; any other id returns false, so no rebind follows.
     */
    private boolean onChangeName(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for secondText, setting bit 0x2.
     */
    private boolean onChangeMessage(ObservableField<String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for thirdText, setting bit 0x4.
     */
    private boolean onChangeHint(ObservableField<String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable QuantityLabels ViewModel) {
        // Only the three observables are registered, not the view model object, so replacing their
        // values is what drives later updates.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so a new view model re-reads and re-registers every
            // field.
            dirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that property id 27 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> name = null;
        String msg1 = null;
        ObservableField<String> hint = null;
        String message = null;
        ObservableField<String> msg0 = null;
        QuantityLabels viewModel = this.viewModel;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a field change that arrives while
            // views are being set adds fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String msg2 = null;

        // 0x19 means firstText, view model or full rebind. For example a change to secondText
        // alone leaves dirtyFlags at 0x2, which fails this test and 0x1c but passes 0x1a, so only
        // tvDesc is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.firstText;
                }
                // Moves the slot-0 listener onto the current firstText, or drops it when there is
                // no view model, so later changes reach onChangeName.
                updateRegistration(0, name);


            // With a null view model or field the text stays null and the TextView is set to null.
            if (name != null) {
                // read viewModel.name.get()
                msg2 = name.get();
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    msg0 = viewModel.secondText;
                }
                updateRegistration(1, msg0);


            if (msg0 != null) {
                // read viewModel.message.get()
                msg1 = msg0.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hint
                    hint = viewModel.thirdText;
                }
                updateRegistration(2, hint);


            if (hint != null) {
                // read viewModel.hint.get()
                message = hint.get();
            }
        }
        // The setText calls run after all reads, each guarded by the same mask that read its
        // value.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, message);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, msg2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, msg1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, since 0x10 already covers every field.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot id passed to updateRegistration: 0 firstText, 1 secondText,
        // 2 thirdText; unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMessage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeHint((ObservableField<String>) object, fieldId);
        }
        return false;
    }

}
