/*
 * Abstract data-binding base for a brand and series filter layout. A concrete subclass passes the
 * inflated views to the constructor, which keeps them in public final fields, and implements
 * setViewModel to attach a BillRecommendViewModel held in the protected viewModel field. Callers
 * reach the app bar, filter view, bubble images, progress bar, four recycler views and confirm
 * label through these fields rather than looking them up by id.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.BillRecommendViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.telveto.salesman.ui.BubbleImageView;
import com.telveto.salesman.ui.filterview.BrandSeriesFilterView;

public abstract class BrandFilterBinding extends ViewDataBinding {

    // variables
    protected BillRecommendViewModel viewModel;

    /**
     * The recycler parameters are not stored in argument order. recyclerView2 becomes
     * brandRecyclerView, recyclerView becomes seriesRecyclerView, recyclerView3 becomes
     * modelRecyclerView and recyclerView4 becomes filterRecyclerView, while text becomes
     * confirmText. A subclass must pass each view in the slot that matches the field it should
     * land in.
     */
    protected BrandFilterBinding(Object component, View root, int localFieldCount
        , AppBarLayout appBar, BrandSeriesFilterView filterView, AppCompatImageView closeImage, BubbleImageView firstBubbleImage, BubbleImageView secondBubbleImage, LinearLayout firstImage, LinearLayout secondImage, LinearLayout thirdImage, ProgressBar progressBar, RecyclerView recyclerView2, RecyclerView recyclerView, RecyclerView recyclerView3, RecyclerView recyclerView4, TextView title, TextView text, TextView text2) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.filterView = filterView;
        this.closeImage = closeImage;
        this.firstBubbleImage = firstBubbleImage;
        this.secondBubbleImage = secondBubbleImage;
        this.progressBar = progressBar;
        this.brandRecyclerView = recyclerView2;
        this.seriesRecyclerView = recyclerView;
        this.modelRecyclerView = recyclerView3;
        this.filterRecyclerView = recyclerView4;
        this.confirmText = text;
    }
    public abstract void setViewModel(BillRecommendViewModel vm);
    public final BrandSeriesFilterView filterView;
    public final AppCompatImageView closeImage;
    public final BubbleImageView firstBubbleImage;
    public final BubbleImageView secondBubbleImage;
    public final ProgressBar progressBar;
    public final RecyclerView brandRecyclerView;
    public final RecyclerView seriesRecyclerView;
    public final RecyclerView modelRecyclerView;
    public final RecyclerView filterRecyclerView;
    public final TextView confirmText;
    public final AppBarLayout appBar;

}
