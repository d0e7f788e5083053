/*
 * Abstract data-binding base for a page whose TitleBar is exposed as a public field and whose
 * LocationReportViewModel is set through a subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.LocationReportViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class FramePageBinding extends ViewDataBinding {
    public final TitleBar titleBar;

    /**
     * Written only by subclass code; this class never sets it.
     */
    protected LocationReportViewModel viewModel;

    protected FramePageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameMap, LinearLayout frameCategory, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(LocationReportViewModel viewModel);
}
