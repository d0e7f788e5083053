/*
 * Binds a photo pager screen with a title bar to a StorePhotoPagerViewModel. The card view is
 * shown only while singlePhoto is true, and the title bar shows the text of the title field. The
 * two observed fields use slots 0 and 1 with dirty bits 0x1 and 0x2; setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings takes and clears the bits, then re-reads only the field
 * whose mask matches. A title-only change (0x2) fails the 0xd check and leaves the card untouched.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.store.visit.map.StorePhotoPagerViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class TitleViewPagerBinding2 extends TitleViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the pager needs an id mapping; the root, title bar and card are indexes 0, 1 and 2
        // of the bindings array.
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    private final CardView cardView;

    // 标记
    private long mDirtyFlags = -1;

    public TitleViewPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StorePhotoPagerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The view model object is not observed. Bit 0x4 is in both the 0xd and 0xe masks, so
            // a new view model refreshes both the card and the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StorePhotoPagerViewModel viewModel = this.mViewModel;
        ObservableBoolean titleVisibleFlag = null;
        String titleText = null;

        int visible = 0;
        if ((dirtyFlags & 0xf) != 0) {
            // 0xd is singlePhoto's bit plus the view-model and invalidate bits. With a null view
            // model the flag stays false and the card is GONE.
            if ((dirtyFlags & 0xd) != 0) {
                if (viewModel != null) {
                    titleVisibleFlag = viewModel.singlePhoto;
                }
                updateRegistration(0, titleVisibleFlag);

                boolean titleVisibleFlagGet = false;
                if (titleVisibleFlag != null) {
                    titleVisibleFlagGet = titleVisibleFlag.get();
                }
                if ((dirtyFlags & 0xd) != 0) {
                    if (titleVisibleFlagGet) {
                        dirtyFlags |= 0x20;
                    } else {
                        dirtyFlags |= 0x10;
                    }
                }
                visible = (titleVisibleFlagGet) ? View.VISIBLE : View.GONE;
            }
            // 0xe is the title's bit plus the same two shared bits; a null view model or a null
            // field sets null title text.
            if ((dirtyFlags & 0xe) != 0) {
                ObservableField<String> titleTextGet = null;
                if (viewModel != null) {
                    titleTextGet = viewModel.title;
                }
                updateRegistration(1, titleTextGet);

                if (titleTextGet != null) {
                    titleText = titleTextGet.get();
                }
            }
        }

        if ((dirtyFlags & 0xd) != 0) {
            this.cardView.setVisibility(visible);
        }

        if ((dirtyFlags & 0xe) != 0) {
            this.titleBar.setTitleText(titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the mask with 0x8, which both output masks include, so the pass
            // requested here, also from the constructor, sets both views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private TitleViewPagerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observed slot count, matching slots 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2
                , (TitleBar) bindings[1], (ViewPager) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[2];
        this.cardView.setTag(null);
        this.titleBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleVisibleFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleVisibleFlag(ObservableBoolean titleVisibleFlag, int fieldId) {
        // fieldId 0: every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        // Only a whole-field notification marks the title dirty; other field ids return false and
        // trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
