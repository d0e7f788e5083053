package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

/**
 * Base binding for a prompt page with a title bar and a next-step icon. It has no variable.
 */
public abstract class ViewTitleBarBinding extends ViewDataBinding {
    public final View nextStepIcon;
    public final TitleBar titleBar;

    protected ViewTitleBarBinding(Object bindingComponent, View root, int localFieldCount
        , View nextStepIcon
        , TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.nextStepIcon = nextStepIcon;
        this.titleBar = titleBar;
    }
}
