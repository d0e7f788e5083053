/*
 * Concrete ImageTitleBinding for a QR help screen. Its icon, help text and text colour follow a
 * boolean enabled state held by its ToggleState model. Three dirty bits drive it: 0x1 when the
 * observed ObservableBoolean changes, 0x2 when setModel swaps the model, and 0x4 for a full
 * invalidate. setModel and invalidateAll request a rebind directly, and a true return from
 * onFieldChange lets the framework do the same. executeBindings copies and clears the flags under
 * the lock, re-registers the observable, reads its value and applies one of two resource sets.
 * With no model or no observable the state reads as false, so the store variants are shown.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class QrHelpBinding extends ImageTitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the title bar is looked up by id, in slot 3. The root, the icon and the help text fill
     * slots 0 to 2 without an id entry.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title_bar, 3);
    }
    // views
    private final RelativeLayout container;
    private final TextView helpText;
    /**
     * Field bits are 0x1 for an observable change, 0x2 for a model swap and 0x4 for a full rebind.
     * Bits 0x8 to 0x100 appear only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public QrHelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private QrHelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable, model.enabledState, is tracked in slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (TitleBar) bindings[3]
            );
        // Tags on the icon, the root container and the help text are cleared after mapping. The
        // title bar, found by id, keeps its tag.
        this.icon.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.helpText = (TextView) bindings[2];
        this.helpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a flag set here is not lost while
        // that method copies and clears the field.
        synchronized(this) {
            // 0x4 is the full-rebind bit, and it passes the 0x7 mask in executeBindings().
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // true while any flag is dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // field 0 is the model's observed state
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change that ObservableBoolean reports when its value
            // is set. Other ids are ignored.
            case 0: {
                synchronized(this) {
                        // Only the observable bit is set here. Returning true lets the framework
                        // schedule executeBindings.
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    // applies the icon, text and colour for the current state
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textColor = 0;
        android.graphics.drawable.Drawable iconAndroidDrawableQrCodeSalesIconAndroidDrawableQrCodeStore = null;
        app.ui.menu.ToggleState model = this.model;
        java.lang.String stringValueModelEnabledStateIsEnableHelpQrScanSaleHelpQrScanStore = null;
        boolean modelEnabledStateIsEnable = false;
        androidx.databinding.ObservableBoolean modelEnabledState = null;

        // The mask 0x7 covers all three field bits, so any observable change, model swap or full
        // invalidate recomputes everything. For example, after setModel dirtyFlags is 0x2, and 0x2
        // & 0x7 = 0x2, which passes.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.enabledState
                    modelEnabledState = model.enabledState;
                }
                // Registration is redone on every pass. If the model was replaced, the old
                // observable stops being watched and the new one is watched in slot 0; a null
                // value leaves nothing watched.
                updateRegistration(0, modelEnabledState);


                // A null model or a null observable leaves the state false, which selects the
                // store string, colour and drawable.
                if (modelEnabledState != null) {
                    // read the value of model.enabledState
                    modelEnabledStateIsEnable = modelEnabledState.get();
                }
            // Records in the local copy which branch was chosen: 0x10, 0x100 and 0x40 when
            // enabled, and 0x8, 0x80 and 0x20 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelEnabledStateIsEnable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }


                // help text for sales or store codes
                stringValueModelEnabledStateIsEnableHelpQrScanSaleHelpQrScanStore = ((modelEnabledStateIsEnable) ? (this.helpText.getResources().getString(R.string.help_qr_scan_sales)) : (this.helpText.getResources().getString(R.string.help_qr_scan_store)));
                // R.color.c6 when enabled, else R.color.c7
                textColor = ((modelEnabledStateIsEnable) ? (getColorFromResource(this.helpText, R.color.c6)) : (getColorFromResource(this.helpText, R.color.c7)));
                // R.drawable.qr_code_sales when enabled, else R.drawable.qr_code_store
                iconAndroidDrawableQrCodeSalesIconAndroidDrawableQrCodeStore = ((modelEnabledStateIsEnable) ? (getDrawableFromResource(this.icon, R.drawable.qr_code_sales)) : (getDrawableFromResource(this.icon, R.drawable.qr_code_store)));
        }
        // Views are written only when a field bit was set, so a pass with no relevant change
        // leaves them untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            // The icon, the text and the colour are applied together, so all three always reflect
            // the same state value.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconAndroidDrawableQrCodeSalesIconAndroidDrawableQrCodeStore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, stringValueModelEnabledStateIsEnableHelpQrScanSaleHelpQrScanStore);
            this.helpText.setTextColor(textColor);
        }
    }
    // Getters and Setters
    @Override
    public void setModel(app.ui.menu.ToggleState vm) {
        // The model is stored before the flag is raised, so a pass triggered by the flag reads the
        // new model.
        this.model = vm;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 27 is the property id of the model variable
        notifyPropertyChanged(27);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row can be served by one pass.
        super.requestRebind();
    }
}
