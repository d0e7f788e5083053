/*
 * Holds the views of a form, a title bar, name and phone text inputs and a submit TextView, as
 * public final fields. The constructor sets them once, and subclasses and callers reach them
 * directly. It declares no view model and no bind logic of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding2 extends ViewDataBinding {
    
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    public final com.telveto.salesman.ui.TitleBar titleBar;
    public final TextView submitView;
    protected EditFormBinding2(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.textfield.TextInputEditText nameInput
        , com.google.android.material.textfield.TextInputEditText phoneInput
        , com.telveto.salesman.ui.TitleBar titleBar
        , TextView submitView
    ) {
        // The subclass supplies the local observable field count, which the base uses to size its
        // field tracking.
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.titleBar = titleBar;
        this.submitView = submitView;
    }
}
