/*
 * Collects the views a scan screen drives directly as public finals, so callers need no lookups.
 * The constructor makes the required super call to ViewDataBinding with the root and observable
 * count first, then assigns five of the views it receives.
 */
package app.databinding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.sacn.FlashListener;

/**
 * Base for a scan page: camera preview surface, top and bottom masks, flash icon and hint text.
 * Subclasses bind a FlashListener.
 */
public abstract class ScanPageBinding extends ViewDataBinding
{
    public final RelativeLayout topMask;
    public final RelativeLayout bottomMask;
    public final SurfaceView previewSurface;
    public final ImageView flashIcon;
    public final TextView hintText;
    /**
     * Named viewModel but typed FlashListener; this class never assigns it, so it stays null until
     * a subclass's setViewModel stores one.
     */
    protected FlashListener viewModel;
    protected ScanPageBinding(Object bindingComponent, View root, int localFieldCount,
                              RelativeLayout topMask, RelativeLayout bottomMask,
                              LinearLayout maskBorder, SurfaceView previewSurface,
                              TextView hintText, TextView inputCodeText, ImageView flashIcon,
                              View topLineView
    ){
        super(bindingComponent, root, localFieldCount);
        this.topMask = topMask;
        this.bottomMask = bottomMask;
        this.previewSurface = previewSurface;
        this.hintText = hintText;
        this.flashIcon = flashIcon;
    }

    public abstract void setViewModel(FlashListener viewModel);
}
