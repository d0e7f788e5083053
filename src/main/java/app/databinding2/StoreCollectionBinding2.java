/*
 * Binds a store-collection list screen to a NearbySurveyStoreViewModel. The model's observable
 * flags (failed, loading, refreshing, empty) and its collection list drive a status view, the
 * recycler list and a footer. Each observable change reaches onFieldChange, which sets one bit in
 * dirtyFlags, and requestRebind later runs executeBindings. executeBindings takes and clears the
 * bits under the object lock, re-reads and re-registers only the observables those bits concern,
 * and writes only to views whose mask matches. With no model set, every value falls back to false
 * or null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.store.option.edit.NearbySurveyStoreViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class StoreCollectionBinding2 extends StatusListBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding tag to bindings slots 5 and 6, which the super
     * constructor receives as the title bar and a text view.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_bar, 5);
        viewsWithIds.put(R.id.tv_enter_survey_store, 6);
    }

    private final LinearLayout container;
    private final LinearLayout footerLayout;
    /**
     * Pending-change bits: 0x1 failed, 0x2 loading, 0x4 refreshing, 0x8 empty, 0x10 model replaced
     * or whole model changed, 0x20 model property id 3, 0x40 full rebind. It starts at -1 (every
     * bit set) until the constructor's invalidateAll narrows it to 0x40, and every access is
     * guarded by synchronized(this).
     */
    private long dirtyFlags = -1L;

    public StoreCollectionBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 7-slot array: the ids from
        // viewsWithIds land in slots 5 and 6, and the other slots hold the views read back in the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private StoreCollectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots (0–4) that onFieldChange handles; the
        // superclass keeps the passed views as its own fields.
        super(bindingComponent, root, 5
                , (com.telveto.salesman.ui.status.KXStatusView) bindings[4]
                , (com.telveto.salesman.ui.luffy.view.LuffyRecyclerView) bindings[3]
                , (com.telveto.salesman.ui.TitleBar) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.statusView.setTag(null);
        this.listView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit, so the first executeBindings refreshes every view.
        invalidateAll();
    }

    /**
     * Reports true while any bit is set, that is, while a recorded change has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all pending bits with 0x40, which every mask in executeBindings includes, then
     * schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 failed, 1 loading, 2 refreshing,
        // 3 empty, 4 model. Returning true tells the framework a rebind is needed; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeStatus((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeLoading((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeViewModel((NearbySurveyStoreViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) sets the bit; any other field id is ignored. The next
     * three handlers follow the same rule for their own bits.
     */
    private boolean onChangeStatus(ObservableBoolean Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 sets 0x10 and field id 3 sets 0x20, and both reach the masks for the list, status
     * view and footer; any other field id is ignored.
     */
    private boolean onChangeViewModel(NearbySurveyStoreViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(NearbySurveyStoreViewModel Model) {
        // Registers the new model under slot 4 so its changes reach onChangeViewModel, records
        // 0x10 and schedules a rebind. A null model drops that registration, and executeBindings
        // then uses null and false values.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NearbySurveyStoreViewModel model = this.model;
        List<StoreCollection> modelStoreCollections;
        boolean modelLoading;
        boolean modelEmpty;
        boolean modelRefreshing;
        boolean modelFailed;
        boolean storeCollectionsEmpty;
        // 0x7f covers every recorded bit; with none set, all values keep their defaults and no
        // view below is touched.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x7b is every bit except refreshing, so a change to refreshing alone skips
            // re-reading failed and the collection list.
            if ((dirtyFlags & 0x7bL) != 0L) {
                ObservableBoolean failed;
                if (model != null) {
                    failed = model.failed;
                    modelStoreCollections = model.getStoreCollections();
                } else {
                    failed = null;
                    modelStoreCollections = null;
                }
                updateRegistration(0, failed);
                if (failed != null) {
                    modelFailed = failed.get();
                } else {
                    modelFailed = false;
                }
                // A null list counts as not empty, so the footer stays visible and the status view
                // receives false for that flag.
                if (modelStoreCollections != null) {
                    storeCollectionsEmpty = modelStoreCollections.isEmpty();
                } else {
                    storeCollectionsEmpty = false;
                }
            } else {
                modelFailed = false;
                modelStoreCollections = null;
                storeCollectionsEmpty = false;
            }
            ObservableBoolean loading;
            ObservableBoolean empty;
            if (model != null) {
                loading = model.loading;
                empty = model.empty;
            } else {
                loading = null;
                empty = null;
            }
            // Loading and empty are re-read on every pass that gets this far, because the status
            // view, the list state and the footer all depend on them.
            updateRegistration(1, loading);
            updateRegistration(3, empty);
            if (loading != null) {
                modelLoading = loading.get();
            } else {
                modelLoading = false;
            }
            if ((dirtyFlags & 0x72L) != 0L) {
                dirtyFlags |= modelLoading ? 256L : 128L;
            }
            if (empty != null) {
                modelEmpty = empty.get();
            } else {
                modelEmpty = false;
            }
            if ((dirtyFlags & 0x7bL) != 0L) {
                dirtyFlags |= modelEmpty ? 4096L : 2048L;
            }
            // 0x5e covers loading, refreshing, empty, the model and a full rebind; refreshing is
            // read only then.
            if ((dirtyFlags & 0x5eL) != 0L) {
                ObservableBoolean refreshing;
                if (model != null) {
                    refreshing = model.refreshing;
                } else {
                    refreshing = null;
                }
                updateRegistration(2, refreshing);
                if (refreshing != null) {
                    modelRefreshing = refreshing.get();
                } else {
                    modelRefreshing = false;
                }
            } else {
                modelRefreshing = false;
            }
        } else {
            modelRefreshing = false;
            modelStoreCollections = null;
            modelLoading = false;
            modelEmpty = false;
            modelFailed = false;
            storeCollectionsEmpty = false;
        }
        long loadingFlags = dirtyFlags & 0x72L;
        int footerLayoutVisibleGone;
        // Footer and hint are hidden (8, View.GONE) only when loading is true and the list is
        // non-null and empty. For example, loading=true with an empty list gives 8, while
        // loading=false with the same list gives 0 (VISIBLE).
        if (loadingFlags != 0L) {
            boolean loadedEmpty;
            if (modelLoading) {
                loadedEmpty = storeCollectionsEmpty;
            } else {
                loadedEmpty = false;
            }
            if (loadingFlags != 0L) {
                dirtyFlags |= loadedEmpty ? 1024L : 512L;
            }
            if (loadedEmpty) {
                footerLayoutVisibleGone = 8;
            } else {
                footerLayoutVisibleGone = 0;
            }
        } else {
            footerLayoutVisibleGone = 0;
        }
        long statusFlags = 0x7bL & dirtyFlags;
        // statusViewEmpty is true only when the model's empty flag is true and the list is
        // non-null and empty.
        boolean statusViewEmpty = statusFlags != 0L ? modelEmpty ? storeCollectionsEmpty : false : false;
        if (statusFlags != 0L) {
            KXStatusView.setStatus(this.statusView,
                    modelFailed, statusViewEmpty, modelLoading, storeCollectionsEmpty, null);
        }
        // List contents are pushed only for the model bits or a full rebind; a change to failed,
        // loading, refreshing or empty alone leaves the adapter data unchanged.
        if ((0x70L & dirtyFlags) != 0L) {
            StoreCollectionAdapter.updateCollections(this.listView, modelStoreCollections);
        }
        if ((0x5eL & dirtyFlags) != 0L) {
            LuffyRecyclerView.updateState(this.listView,
                    modelRefreshing, modelEmpty, modelLoading);
        }
        // Footer and hint share one visibility value, updated together whenever loading, the model
        // or a full rebind is pending.
        if ((dirtyFlags & 0x72L) != 0L) {
            this.footerLayout.setVisibility(footerLayoutVisibleGone);
            this.hintText.setVisibility(footerLayoutVisibleGone);
        }
    }

}
