/*
 * Holds a pull-to-refresh recycler view, a title bar and a title text, plus a SalesmanKpiViewModel
 * slot. The views are fixed at construction, and a subclass implements setViewModel. The model
 * field has no getter in this class.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.SalesmanKpiViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class PtrRecyclerTitleTextBinding extends ViewDataBinding {

    @NonNull
    public final PtrLuffyRecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView titleText;
    // variables
    @Nullable
    protected SalesmanKpiViewModel mViewModel;

    /**
     * ViewDataBinding receives the root and the slot count; the three views then become public
     * final fields.
     */
    protected PtrRecyclerTitleTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                          @NonNull PtrLuffyRecyclerView recyclerView
        , @NonNull TitleBar titleBar
        , @NonNull AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    /**
     * Annotated for the UI thread; null is allowed.
     */
    @UiThread
    public abstract void setViewModel(@Nullable SalesmanKpiViewModel viewModel);
}
