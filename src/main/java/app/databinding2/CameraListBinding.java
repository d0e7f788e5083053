/*
 * Abstract data-binding base for a layout with a header, back button, camera SurfaceView, overlay,
 * item RecyclerView, bottom bar and TitleBar. The constructor passes the binding component, root
 * view and observed-field count to ViewDataBinding, then keeps chosen child views in public final
 * fields so screen code can reach them without findViewById. The abstract setViewModel leaves it
 * to a subclass to deliver the StoreGoodsCollectionScanViewModel into the protected viewModel
 * field.
 */
package app.databinding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.visit.map.StoreGoodsCollectionScanViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class CameraListBinding extends ViewDataBinding {

    protected CameraListBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout headerLayout, AppCompatImageView backButton, LinearLayout linearLayout, LinearLayout layout, SurfaceView surfaceView, RelativeLayout overlayLayout, RecyclerView recyclerView, RelativeLayout bottomLayout, TitleBar titleBar, TextView textView, View view2, ImageView imageView, View view3) {
        // The superclass is initialised first; localFieldCount sizes the observable slots that a
        // concrete subclass may register.
        super(bindingComponent, view, localFieldCount);

        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.contentLayout = linearLayout;
        this.surfaceView = surfaceView;
        this.overlayLayout = overlayLayout;
        this.itemRecyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.titleBar = titleBar;
        this.iconView = imageView;
    }


    public abstract void setViewModel(StoreGoodsCollectionScanViewModel presenter);
    /**
     * Visible only to subclasses; nothing in this class assigns it, so it stays null until a
     * subclass does.
     */
    protected StoreGoodsCollectionScanViewModel viewModel;

    public final RelativeLayout headerLayout;
    public final AppCompatImageView backButton;
    public final LinearLayout contentLayout;
    public final SurfaceView surfaceView;
    public final RelativeLayout overlayLayout;
    public final RecyclerView itemRecyclerView;
    public final RelativeLayout bottomLayout;
    public final TitleBar titleBar;
    public final ImageView iconView;
}
