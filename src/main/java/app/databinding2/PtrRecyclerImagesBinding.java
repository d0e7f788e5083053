/*
 * Holds a pull-to-refresh recycler view, three image views and an extra LinearLayout for a bill
 * list screen, plus a BillListViewModel slot. The views arrive through the constructor in field
 * order and stay fixed. A subclass implements setViewModel; this class has no getter.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillListViewModel;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class PtrRecyclerImagesBinding extends ViewDataBinding {

    @NonNull
    public final PtrLuffyRecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView imageViewFirst;
    @NonNull
    public final AppCompatImageView imageViewSecond;
    @NonNull
    public final AppCompatImageView imageViewThird;
    @NonNull
    public final LinearLayout layoutExtra;
    // variables
    @Nullable
    protected BillListViewModel mViewModel;

    /**
     * The three image views share a type, so their argument order alone decides which field each
     * one lands in.
     */
    protected PtrRecyclerImagesBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                       @NonNull PtrLuffyRecyclerView recyclerView
        , @NonNull AppCompatImageView imageViewFirst
        , @NonNull AppCompatImageView imageViewSecond
        , @NonNull AppCompatImageView imageViewThird
        , @NonNull LinearLayout layoutExtra
    ) {
        // The root and the slot count are recorded by ViewDataBinding before the views are stored.
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.layoutExtra = layoutExtra;
    }

    /**
     * Annotated for the UI thread; null is allowed.
     */
    @UiThread
    public abstract void setViewModel(@Nullable BillListViewModel viewModel);
}
