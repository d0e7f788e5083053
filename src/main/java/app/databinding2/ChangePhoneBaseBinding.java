/*
 * Exposes the views of a phone-number change screen: a title bar, phone and captcha inputs, a
 * captcha button, a validation message and a confirm button. No view model field is kept here, so
 * what setViewModel does with the model is left entirely to subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

import app.account.viewmodel.MobileBindViewModel;

public abstract class ChangePhoneBaseBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final TextView captchaButton;
    public final EditText captchaInput;
    public final EditText phoneInput;
    public final TitleBar titleBar;
    public final TextView validationMessage;

    /**
     * Stores each view as passed; the order must match the concrete subclass, which casts entries
     * of its bindings array into these parameters by position.
     */
    protected ChangePhoneBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     Button confirmButton, TextView captchaButton, EditText captchaInput,
                                     EditText phoneInput, TitleBar titleBar, TextView validationMessage) {
        super(bindingComponent, root, localFieldCount);

        this.confirmButton = confirmButton;
        this.captchaButton = captchaButton;
        this.captchaInput = captchaInput;
        this.phoneInput = phoneInput;
        this.titleBar = titleBar;
        this.validationMessage = validationMessage;
    }

    public abstract void setViewModel(@Nullable MobileBindViewModel viewModel);
}
