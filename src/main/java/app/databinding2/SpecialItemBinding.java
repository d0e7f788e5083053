/*
 * Binds a bill filter panel to a BillFilterViewModel. It fills a date title, start and end date
 * texts and a store title. It also sets two buttons whose texts and clicks come from the view
 * model, and two pairs of views shown or hidden by the storeSelected and storeFilterEnabled flags.
 * Each of the eight observables gets its own observable slot and dirty bit, 0x1 through 0x80 in
 * slot order, while 0x100 marks a new view model and 0x200 a full refresh. executeBindings tests
 * each block against 0x300 plus that block's bit. A single observable change therefore rereads and
 * rewrites only its own views, while a new model or a full refresh redoes all of them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.filter.select.BillFilterViewModel;

public class SpecialItemBinding extends SingleTextBinding5  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    private final View dividerView;
    private final LinearLayout detailLayout;
    private final TextView primaryButton;
    private final TextView secondaryButton;
    private final View separatorView;
    private final TextView subValueView;
    private final TextView titleView;
    private final TextView valueView;

    /**
     * Cached listener pair, created on first use and re-pointed at each new view model; both are
     * set to null on the buttons when the model is null.
     */
    private SecondClickListener secondClickListener;
    private FirstClickListener firstClickListener;

    /**
     * All bits are set at first, so the binding reports pending work until the constructor's
     * invalidateAll leaves only 0x200.
     */
    private long dirtyFlags = -1L;

    public SpecialItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SpecialItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, one per updateRegistration index 0 to 7 in
        // executeBindings; slot 2 is the superclass's text view rv, which shows the store title.
        super(bindingComponent, root, 8, (TextView) bindings[2]);
        // view field mapping
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        // titleView sits in slot 10 although it is declared among the first fields; each field is
        // tied to its array slot here, not by declaration order.
        titleView = (TextView) bindings[10];
        titleView.setTag(null);
        dividerView = (View) bindings[3];
        dividerView.setTag(null);
        primaryButton = (TextView) bindings[4];
        primaryButton.setTag(null);
        secondaryButton = (TextView) bindings[5];
        secondaryButton.setTag(null);
        separatorView = (View) bindings[6];
        separatorView.setTag(null);
        detailLayout = (LinearLayout) bindings[7];
        detailLayout.setTag(null);
        valueView = (TextView) bindings[8];
        valueView.setTag(null);
        subValueView = (TextView) bindings[9];
        subValueView.setTag(null);
        rv.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone matches every 0x3xx mask in executeBindings, so a full refresh rereads
            // all eight observables and rebuilds both listeners.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localVariableId, Object object, int fieldVariableId) {
        // Case order does not matter; each slot index reaches the handler whose bit matches its
        // updateRegistration index, e.g. slot 5 (storeSelected) sets 0x20 and slot 6
        // (storeFilterEnabled) sets 0x40.
        switch (localVariableId) {
            case 0:
                return onChangeStringField0((ObservableField<String>) object, fieldVariableId);

            case 1:
                return onChangeStringField1((ObservableField<String>) object, fieldVariableId);

            case 4:
                return onChangeStringField4((ObservableField<String>) object, fieldVariableId);

            case 2:
                return onChangeStringField2((ObservableField<String>) object, fieldVariableId);

            case 3:
                return onChangeStringField3((ObservableField<String>) object, fieldVariableId);

            case 6:
                return onChangeBooleanField6((ObservableBoolean) object, fieldVariableId);

            case 5:
                return onChangeBooleanField5((ObservableBoolean) object, fieldVariableId);

            case 7:
                return onChangeStringField7((ObservableField<String>) object, fieldVariableId);
        }
        return false;
    }

    private boolean onChangeStringField0(ObservableField<String> field, int fieldId) {
        // ObservableField.set() and ObservableBoolean.set() report field id 0; any other id
        // returns false and requests no rebind. Each handler below follows this pattern with its
        // own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField1(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField2(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField3(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField4(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBooleanField6(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBooleanField5(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStringField7(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;

        String titleTextValue = null;
        View.OnClickListener secondRowFeltLocalTextViewAndroidViewViewOnClickListenerSecondClickListener = null;
        String startDateTextValue = null;
        String allStoreTextValue = null;
        String storeTitleValue = null;
        BillFilterViewModel viewModel = this.mViewModel;
        String endDateTextValue = null;
        boolean storeSelectedValue = false;
        View.OnClickListener firstRowFeltLocalTextViewAndroidViewViewOnClickListenerFirstClickListener = null;
        boolean storeFilterEnabledValue = false;
        String allGoodsTextValue = null;

        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving while views are
            // updated sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0x3ff covers the ten bits set from outside; every later mask is a subset of it, so with
        // none set no view is changed.
        long flag = dirtyFlags & 0x3ffL;
        if (flag != 0)
        {
            // Each observable block pairs 0x300 with its own bit. For example, 0x301 for dateText:
            // a dateText change (0x1) runs only this block, while 0x100 or 0x200 runs it together
            // with all the others.
            if ((dirtyFlags&0x301L)!=0) {
                titleTextValue = null;
                BillFilterViewModel viewModel0 = viewModel;
                ObservableField<String> observableField0 =(viewModel0 != null) ? viewModel0.dateText : null;
                // Registering on every pass moves slot 0 to the current model's field; a null
                // model drops the registration and leaves the title null, which clears titleView.
                updateRegistration(0, observableField0);
                if (observableField0 != null) {
                    titleTextValue = observableField0.get();
                }
            }
            // The listeners depend on nothing observable, so only a new view model or a full
            // refresh rebuilds them; with a null model both stay null and the buttons lose their
            // click handlers.
            if ((dirtyFlags&0x300L)!=0) {
                secondRowFeltLocalTextViewAndroidViewViewOnClickListenerSecondClickListener = null;
                BillFilterViewModel viewModel0 = viewModel;
                firstRowFeltLocalTextViewAndroidViewViewOnClickListenerFirstClickListener = null;
                if (viewModel0!=null) {
                    SecondClickListener secondClickListener = this.secondClickListener;
                    if (secondClickListener == null) {
                        secondClickListener = new SecondClickListener();
                        this.secondClickListener = secondClickListener;
                    }
                    // This listener ends up on primaryButton, which therefore calls onClearClick,
                    // and the FirstClickListener below goes to secondaryButton, which calls
                    // onGoodsClick.
                    secondRowFeltLocalTextViewAndroidViewViewOnClickListenerSecondClickListener = secondClickListener.setItem(viewModel0);
                    FirstClickListener firstClickListener = this.firstClickListener;
                    if (firstClickListener == null) {
                        firstClickListener = new FirstClickListener();
                        this.firstClickListener = firstClickListener;
                    }
                    firstRowFeltLocalTextViewAndroidViewViewOnClickListenerFirstClickListener = firstClickListener.setItem(viewModel0);
                }
            }
            if ((dirtyFlags&0x302L)!=0) {
                startDateTextValue = null;
                BillFilterViewModel viewModel0 = viewModel;
                ObservableField<String> observableField0 =(viewModel0 != null) ? viewModel0.startDateText : null;
                updateRegistration(1, observableField0);
                if (observableField0 != null) {
                    startDateTextValue = observableField0.get();
                }
            }
            if ((dirtyFlags&0x304L)!=0) {
                storeTitleValue = null;
                BillFilterViewModel viewModel0 = viewModel;
                ObservableField<String> observableField0 =(viewModel0 != null) ? viewModel0.storeTitle : null;
                updateRegistration(2, observableField0);
                if (observableField0 != null) {
                    storeTitleValue = observableField0.get();
                }
            }
            if ((dirtyFlags&0x308L)!=0) {
                allGoodsTextValue = null;
                BillFilterViewModel viewModel0 =(viewModel);
                ObservableField<String> observableField0 =(viewModel0 != null) ? viewModel0.allGoodsText : null;
                updateRegistration(3, observableField0);
                if (observableField0 != null) {
                    allGoodsTextValue = observableField0.get();
                }
            }
            if ((dirtyFlags&0x310L)!=0) {
                endDateTextValue = null;
                BillFilterViewModel viewModel0 = viewModel;
                ObservableField<String> observableField0 =(viewModel0 != null) ? viewModel0.endDateText : null;
                updateRegistration(4, observableField0);
                if (observableField0 != null) {
                    endDateTextValue = observableField0.get();
                }
            }
            if ((dirtyFlags&0x320L)!=0) {
                BillFilterViewModel viewModel0 = viewModel;
                // Reset to false so that a missing model or field hides the views tied to
                // storeSelected.
                storeSelectedValue = false;
                ObservableBoolean observableBoolean0 =(viewModel0 != null) ? viewModel0.storeSelected : null;
                updateRegistration(5, observableBoolean0);
                if (observableBoolean0 != null ) {
                    storeSelectedValue = observableBoolean0.get();
                }
                if((dirtyFlags&0x320L) != 0) {
                    if((dirtyFlags & 0x320L) != 0) {
                        dirtyFlags |= storeSelectedValue ? 0x800L : 0x400L;
                    }
                }
            }
            if ((dirtyFlags&0x340L)!=0) {
                BillFilterViewModel viewModel0 = viewModel;
                // Same rule for storeFilterEnabled: with no model or field, separatorView and
                // detailLayout end up GONE.
                storeFilterEnabledValue = false;
                ObservableBoolean observableBoolean0 =(viewModel0 != null) ? viewModel0.storeFilterEnabled : null;
                updateRegistration(6, observableBoolean0);
                if (observableBoolean0 != null ) {
                    storeFilterEnabledValue = observableBoolean0.get();
                }
                if((dirtyFlags&0x340L) != 0) {
                    if(storeFilterEnabledValue) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags&0x380L)!=0) {
                BillFilterViewModel viewModel0 = viewModel;
                ObservableField<String> observableField0 =(viewModel0 != null) ? viewModel0.allStoreText : null;
                updateRegistration(7, observableField0);
                if (observableField0 != null) {
                    allStoreTextValue = observableField0.get();
                }
            }
        }
        // These visibility values are derived outside the read block but under the same masks, so
        // they always use values read in this pass.
        int storeSelectedViewVisibleViewGONEViewVISIBLE = 0;
        int storeFilterEnabledDetailLayoutAndroidVisibleDetailLayoutAndroidGONE = 0;


        if ((dirtyFlags & 0x320L) != 0) {

            // Example: storeSelected.set(true) sets 0x20; only the 0x320 blocks run, so
            // contentLayout and dividerView become VISIBLE and no text view is rewritten.
            storeSelectedViewVisibleViewGONEViewVISIBLE = (storeSelectedValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x340L) != 0) {

            storeFilterEnabledDetailLayoutAndroidVisibleDetailLayoutAndroidGONE = (storeFilterEnabledValue) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x320L) != 0) {
            this.contentLayout.setVisibility(storeSelectedViewVisibleViewGONEViewVISIBLE);
            this.dividerView.setVisibility(storeSelectedViewVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleTextValue);
        }
        // Listeners are applied before the button texts, each under its own mask, so a text change
        // alone (0x80 or 0x8) keeps the current listeners.
        if ((dirtyFlags & 0x300L) != 0) {

            this.primaryButton.setOnClickListener(secondRowFeltLocalTextViewAndroidViewViewOnClickListenerSecondClickListener);
            this.secondaryButton.setOnClickListener(firstRowFeltLocalTextViewAndroidViewViewOnClickListenerFirstClickListener);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // primaryButton's text follows allStoreText (slot 7), and secondaryButton's text
            // follows allGoodsText (slot 3).
            TextViewBindingAdapter.setText(this.primaryButton, allStoreTextValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryButton, allGoodsTextValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.separatorView.setVisibility(storeFilterEnabledDetailLayoutAndroidVisibleDetailLayoutAndroidGONE);
            this.detailLayout.setVisibility(storeFilterEnabledDetailLayoutAndroidVisibleDetailLayoutAndroidGONE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.valueView, startDateTextValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.subValueView, endDateTextValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // rv, held by the superclass, shows the store title from slot 2.
            TextViewBindingAdapter.setText(this.rv, storeTitleValue);
        }
    }

    @Override
    public void setViewModel(BillFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The model is stored first so the rebind scheduled below reads it; 0x100 then reruns
            // every block in executeBindings.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public static class FirstClickListener implements android.view.View.OnClickListener{
        private BillFilterViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onGoodsClick on the model given to setItem; this listener is
            // attached to secondaryButton.
            this.value.onGoodsClick(arg0);
        }
        public FirstClickListener setItem(BillFilterViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the button's listener in the
            // same call.
            return value == null ? null : this;
        }

    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private BillFilterViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClearClick; this listener is attached to primaryButton.
            this.value.onClearClick(arg0);
        }
        public SecondClickListener setItem(BillFilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

    }
}
