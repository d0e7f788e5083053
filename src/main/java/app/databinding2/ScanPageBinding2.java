/*
 * Abstract data-binding base for a scan page: it exposes top, bottom and control layouts, a
 * SurfaceView for preview, a TitleBar and a scan image as public final fields, and declares
 * setViewModel for a FlashlightViewModel.
 */
package app.databinding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.FlashlightViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class ScanPageBinding2 extends ViewDataBinding {
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final LinearLayout controlLayout;
    public final SurfaceView previewView;
    public final TitleBar titleBar;
    public final ImageView scanImage;

    /**
     * Protected storage for the FlashlightViewModel; this class assigns it nowhere, so it stays
     * null until subclass code sets it.
     */
    protected FlashlightViewModel viewModel;

    protected ScanPageBinding2(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout topLayout, RelativeLayout bottomLayout, LinearLayout controlLayout, SurfaceView previewView, TitleBar titleBar, TextView flashlightText, ImageView scanImage, View scanLine) {
        // The base ViewDataBinding constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.controlLayout = controlLayout;
        this.previewView = previewView;
        this.titleBar = titleBar;
        this.scanImage = scanImage;
    }

    public abstract void setViewModel(FlashlightViewModel viewModel);
}
