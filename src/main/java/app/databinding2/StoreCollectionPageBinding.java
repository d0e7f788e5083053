/*
 * Binds a store-collection page to a StoreCollectionViewModel: a status view, a refreshable
 * recycler list, a title bar and a submit button. setPresenter and the observable callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * reads each presenter value whose mask is hit, re-registers listeners on the eight slots, and
 * writes only the affected views. The status view is derived from several values at once, so its
 * mask 0x373 covers loading, both slots backed by the empty field, the presenter, property 48 and
 * invalidate-all.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreCollectionViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class StoreCollectionPageBinding extends StatusListBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // fl_pick_back has an id but no binding expression; mapBindings places it at slot 5 of six
        // so the constructor can pass it to the superclass.
        sViewsWithIds.put(R.id.fl_pick_back, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView submitText;
    // variables
    @Nullable
    private app.databinding2.StoreCollectionPageBinding.PageClickListener clickListener;

    public StoreCollectionPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreCollectionPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 8 observable slots, 0 to 7, as dispatched in onFieldChange. The casts follow
        // the slot order that mapBindings produces, so the layout and these indices must change
        // together.
        super(bindingComponent, root, 8
            , (android.widget.FrameLayout) bindings[5]
            , (com.telveto.salesman.ui.status.KXStatusView) bindings[3]
            , (com.telveto.salesman.ui.luffy.view.LuffyRecyclerView) bindings[2]
            , (com.telveto.salesman.ui.TitleBar) bindings[1]
            );
        // The tags only served to locate views during mapBindings and are cleared here; setRootTag
        // then ties the root view to this binding.
        this.statusView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitText = (android.widget.TextView) bindings[4];
        this.submitText.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is contained in every mask tested in executeBindings (0x373, 0x377, 0x256,
                // 0x248, 0x240, 0x2c0, 0x340), so it alone forces a full refresh.
                mDirtyFlags = 0x200L;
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
    public void setPresenter(@Nullable StoreCollectionViewModel Presenter) {
        // Slot 6 watches the presenter for its own notifications. 0x40 sits in every view mask, so
        // a new presenter redraws everything, and property id 27 is then announced to observers of
        // this binding.
        updateRegistration(6, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots map as follows: 0 loading, 1 the object read as editable, 2 refreshing, 3
        // title, 4 the object read as visible, 5 empty, 6 the presenter, and 7 the object read as
        // selected. Each handler marks only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((StoreCollectionViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditable(androidx.databinding.ObservableBoolean ViewModelEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StoreCollectionViewModel Presenter, int fieldId) {
        // A whole-object change marks 0x40 and refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a notification arriving during the
        // pass sets new bits for a later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreCollectionViewModel Presenter = presenter;
        boolean presenterLoadingGet;
        boolean presenterCollectionsIsEmpty;
        boolean presenterVisibleGet;
        boolean presenterEditableGet;
        java.lang.String presenterTitleGet;
        boolean presenterRefreshingGet;
        List<StoreCollection> presenterCollections;
        app.databinding2.StoreCollectionPageBinding.PageClickListener presenterRouteButtonClick;
        boolean presenterSelectedGet;

        // The else branch only supplies defaults, because every apply mask below lies within 0x3ff
        // and none of them is hit when these ten bits are clear.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Loading and the collections list are read together because both feed the status
            // view; the collections are re-read even when only loading changed.
            long loadingFlags = dirtyFlags & 0x373L;
            if (loadingFlags != 0) {
                    ObservableBoolean presenterLoading;
                    if (Presenter != null) {
                        // read Presenter.loading
                        presenterLoading = Presenter.loading;
                        // read Presenter.collections
                        presenterCollections = Presenter.getCollections();
                    }
                    else {
                        presenterLoading = null;
                        presenterCollections = null;
                    }
                    updateRegistration(0, presenterLoading);

                    presenterLoadingGet = presenterLoading != null ? presenterLoading.get() : false;
                    // A null list counts as not empty. It takes the same path as a filled list,
                    // and the empty flag is then read from the presenter.
                    if (presenterCollections != null) {
                        // read Presenter.collections.isEmpty()
                        presenterCollectionsIsEmpty = presenterCollections.isEmpty();
                    }
                    else {
                        presenterCollectionsIsEmpty = false;
                    }
                // Bit 0x1000 (list not empty) later decides whether the presenter's empty flag
                // must be read at all.
                if(loadingFlags != 0) {
                    if(presenterCollectionsIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            else {
                presenterCollections = null;
                presenterLoadingGet = false;
                presenterCollectionsIsEmpty = false;
            }
            // Mask 0x377 is 0x373 plus the refreshing bit 0x4. These two values feed both the
            // status view and LuffyRecyclerView.updateState, and that call's mask 0x256 is
            // contained in 0x377, so the values are fresh whenever either consumer runs.
            if ((dirtyFlags & 0x377L) != 0) {
                    ObservableBoolean presenterEditable;
                    ObservableBoolean presenterVisible;
                    if (Presenter != null) {
                        // read Presenter.editable
                        presenterEditable = Presenter.loading;
                        // read Presenter.visible
                        presenterVisible = Presenter.empty;
                    }
                    else {
                        presenterEditable = null;
                        presenterVisible = null;
                    }
                    // Slot 1 is registered on the presenter's loading field and slot 4 on its
                    // empty field, which are the same objects read for slots 0 and 5.
                    updateRegistration(1, presenterEditable);
                    updateRegistration(4, presenterVisible);

                    presenterEditableGet = presenterEditable != null ? presenterEditable.get() : false;
                    if (presenterVisible != null) {
                        presenterVisibleGet = presenterVisible.get();
                    }
                    else {
                        presenterVisibleGet = false;
                    }
                if((dirtyFlags & 0x373L) != 0) {
                    if(presenterVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                presenterVisibleGet = false;
                presenterEditableGet = false;
            }
            // Refreshing is read only for updateState. Its mask 0x256 also includes the editable,
            // visible and presenter bits, because those values are passed alongside it.
            if ((dirtyFlags & 0x256L) != 0) {
                    ObservableBoolean presenterRefreshing;
                    if (Presenter != null) {
                        // read Presenter.refreshing
                        presenterRefreshing = Presenter.refreshing;
                    }
                    else {
                        presenterRefreshing = null;
                    }
                    updateRegistration(2, presenterRefreshing);

                    if (presenterRefreshing != null) {
                        presenterRefreshingGet = presenterRefreshing.get();
                    }
                    else {
                        presenterRefreshingGet = false;
                    }
            }
            else {
                presenterRefreshingGet = false;
            }
            // The title bar text comes from the presenter's areaName, and is null when there is no
            // presenter.
            if ((dirtyFlags & 0x248L) != 0) {
                    ObservableField<String> presenterTitle;
                    if (Presenter != null) {
                        // read Presenter.title
                        presenterTitle = Presenter.areaName;
                    }
                    else {
                        presenterTitle = null;
                    }
                    updateRegistration(3, presenterTitle);

                    if (presenterTitle != null) {
                        presenterTitleGet = presenterTitle.get();
                    }
                    else {
                        presenterTitleGet = null;
                    }
            }
            else {
                presenterTitleGet = null;
            }
            // One PageClickListener is created lazily and reused, with its presenter swapped on
            // each presenter change; without a presenter, the submit button gets a null listener.
            if ((dirtyFlags & 0x240L) != 0 && Presenter != null) {
                // read Presenter::onRouteButtonClick
                presenterRouteButtonClick = (((clickListener == null) ? (clickListener = new app.databinding2.StoreCollectionPageBinding.PageClickListener()) : clickListener).setValue(Presenter));
            }
            else {
                presenterRouteButtonClick = null;
            }
            // Whether submit is enabled follows the presenter's canSubmit; if it is absent, it
            // reads false and the submit button is disabled.
            if ((dirtyFlags & 0x2c0L) != 0) {
                    ObservableBoolean presenterSelected;
                    if (Presenter != null) {
                        // read Presenter.selected
                        presenterSelected = Presenter.canSubmit;
                    }
                    else {
                        presenterSelected = null;
                    }
                    updateRegistration(7, presenterSelected);

                    if (presenterSelected != null) {
                        presenterSelectedGet = presenterSelected.get();
                    }
                    else {
                        presenterSelectedGet = false;
                    }
            }
            else {
                presenterSelectedGet = false;
            }
        }
        else {
            presenterTitleGet = null;
            presenterCollections = null;
            presenterRouteButtonClick = null;
            presenterVisibleGet = false;
            presenterEditableGet = false;
            presenterLoadingGet = false;
            presenterRefreshingGet = false;
            presenterSelectedGet = false;
            presenterCollectionsIsEmpty = false;
        }
        // The status inputs are combined after all the reads. When the value read as visible (the
        // presenter's empty field) is true, the second argument is whether the list is empty;
        // otherwise it is false.
        long statusFlags = dirtyFlags & 0x373L;
        // read Presenter.visible ? Presenter.collections.isEmpty() : false
        boolean presenterVisibleCollectionsEmpty = (statusFlags != 0 && presenterVisibleGet) ? presenterCollectionsIsEmpty : false;
        boolean presenterEmptyGet;
        // The presenter's empty flag is needed only when the list is not empty (bit 0x1000), since
        // an empty list forces the empty argument to true anyway. For an empty list, slot 5 is not
        // re-registered in this pass.
        if ((dirtyFlags & 0x1000L) != 0) {
            ObservableBoolean presenterEmpty;
            if (Presenter != null) {
                // read Presenter.empty
                presenterEmpty = Presenter.empty;
            }
            else {
                presenterEmpty = null;
            }
            updateRegistration(5, presenterEmpty);

            if (presenterEmpty != null) {
                presenterEmptyGet = presenterEmpty.get();
            }
            else {
                presenterEmptyGet = false;
            }
        }
        else {
            presenterEmptyGet = false;
        }
        // read Presenter.collections.isEmpty() ? true : Presenter.empty
        if (statusFlags != 0) {
            if (presenterCollectionsIsEmpty) {
                presenterEmptyGet = true;
            }
        }
        else {
            presenterEmptyGet = false;
        }
        // bindStatus receives loading, the visible-and-empty-list value, the loading value read as
        // editable, the combined empty flag, and null as its last argument.
        if (statusFlags != 0) {
            KXStatusView.bindStatus(this.statusView, presenterLoadingGet, presenterVisibleCollectionsEmpty, presenterEditableGet, presenterEmptyGet, null);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.submitText.setEnabled(presenterSelectedGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.submitText.setOnClickListener(presenterRouteButtonClick);
        }
        // The list adapter is rebound only for a new presenter, property 48 or invalidate-all. A
        // plain loading or empty change leaves the list as it is, even though the collections were
        // re-read.
        if ((dirtyFlags & 0x340L) != 0) {
            StoreCollectionViewModel.bindCollections(this.recyclerView, presenterCollections);
        }
        if ((dirtyFlags & 0x256L) != 0) {
            // updateState receives refreshing plus the values read as visible and editable, which
            // are the presenter's empty and loading fields.
            LuffyRecyclerView.updateState(this.recyclerView, presenterRefreshingGet, presenterVisibleGet, presenterEditableGet);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            this.titleBar.setTitleText(presenterTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class PageClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the presenter that the submit button forwards to. setValue returns null for a null
         * presenter, so no listener is installed; otherwise it returns this instance.
         */
        private StoreCollectionViewModel value;
        public PageClickListener setValue(StoreCollectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Each click goes to onRouteButtonClick, together with the clicked view.
            this.value.onRouteButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.loading
        flag 1 (0x2L): Presenter.editable
        flag 2 (0x4L): Presenter.refreshing
        flag 3 (0x8L): Presenter.title
        flag 4 (0x10L): Presenter.visible
        flag 5 (0x20L): Presenter.empty
        flag 6 (0x40L): Presenter
        flag 7 (0x80L): Presenter.selected
        flag 8 (0x100L): Presenter property 48
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): Presenter.visible is false
        flag 11 (0x800L): Presenter.visible is true
        flag 12 (0x1000L): Presenter.collections is not empty
        flag 13 (0x2000L): Presenter.collections is empty
    flag mapping end*/
}
