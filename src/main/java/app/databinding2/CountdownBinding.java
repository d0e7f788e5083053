/*
 * Binds a countdown header in which a bean field and an elapsed-time counter from the view model
 * drive a title text, an activity-title text and a countdown layout. setViewModel and the two
 * observable callbacks OR bits into mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits under the lock, re-registers both observables and pushes values to the
 * views. The hour, minute and second views are only located here and passed to the base class. The
 * activity-title text and the countdown layout are handed, with the bean and the elapsed value, to
 * static helpers on TempRecommendTitleViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.norrorel.viewmodel.TempRecommendTitleViewModel;

public class CountdownBinding extends QuadTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4, 5 and 6 receive the hour, minute and second views; slots 0 to 3 hold the root
        // and the other bound views, and slot 1 is passed to the base class as textView.
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_hour, 4);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_minute, 5);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_second, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    public CountdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CountdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, 0 for the bean field and 1 for the elapsed counter,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[3];
        this.mboundView2.setTag(null);
        // textView is the base-class field filled from slot 1.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside both masks used by executeBindings (0xf and 0xd), so a full
                // invalidation rebinds every view.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable TempRecommendTitleViewModel ViewModel) {
        // The view model object itself is not registered for change events, so only another call
        // here sets bit 0x4; its bean and elapsed fields are observed separately.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot 0 or 1 to its handler; a true result means a
        // dirty bit was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean>) object, fieldId);
            case 1 :
                return onChangeElapsed((androidx.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean> Bean, int fieldId) {
        // Only fieldId 0 marks the bean dirty; any other property id on the field is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeElapsed(androidx.databinding.ObservableLong Elapsed, int fieldId) {
        // Same rule as onChangeBean, but a change sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a bit set by another
            // thread after this point stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean> viewModelBean = null;
        app.norrorel.viewmodel.TempRecommendTitleViewModel viewModel = mViewModel;
        java.lang.String textViewJavaLangObjectNull = null;
        long viewModelElapsedLong = 0;
        com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean viewModelBeanGet = null;
        androidx.databinding.ObservableLong viewModelElapsed = null;

        // The view model is read on any dirty bit; with a null view model both observables stay
        // null, the bean value stays null and the elapsed value stays 0.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.selectedTitle;
                    // read viewModel.elapsed
                    viewModelElapsed = viewModel.countdownTime;
                }
                // Registration is refreshed on every pass, so swapping the view model moves
                // listening from the old observables to the new ones, and a null drops the old
                // listener.
                updateRegistration(0, viewModelBean);
                updateRegistration(1, viewModelElapsed);


                if (viewModelBean != null) {
                    // read viewModel.bean.get()
                    viewModelBeanGet = viewModelBean.get();
                }
                if (viewModelElapsed != null) {
                    // read viewModel.elapsed.get()
                    viewModelElapsedLong = viewModelElapsed.get();
                }
        }
        // Both helpers run on every pass, including one where only elapsed changed: a counter tick
        // with dirtyFlags 0x2 gives 0x2 & 0xf = 0x2, so they are called again with the new long.
        if ((dirtyFlags & 0xfL) != 0) {
            TempRecommendTitleViewModel.bindActivityTitle(this.mboundView1, viewModelBeanGet, viewModelElapsedLong);
            TempRecommendTitleViewModel.bindCountdown(this.mboundView2, viewModelBeanGet, viewModelElapsedLong);
        }
        // Mask 0xd covers bean, viewModel and full invalidation but not elapsed, so a tick with
        // dirtyFlags 0x2 gives 0x2 & 0xd = 0 and leaves the title text alone.
        if ((dirtyFlags & 0xdL) != 0) {

                // A null bean leaves the text null.
                if (viewModelBeanGet != null) {
                    // read viewModel.bean.get().title
                    textViewJavaLangObjectNull = viewModelBeanGet.getTitle();
                }

            TextViewBindingAdapter.setText(this.textView, textViewJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): elapsed
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
