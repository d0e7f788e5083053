/*
 * Abstract data-binding base for a form screen with a confirm button, three text inputs, a title
 * bar and a hint text. setModel takes a ChangePasswordViewModel, but the class declares no field
 * for it, so a subclass must keep whatever model it receives.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.ChangePasswordViewModel;

import com.telveto.salesman.ui.TitleBar;

/**
 * The two text views are stored as public final fields so callers can set them directly.
 */
public abstract class FormEditBinding extends ViewDataBinding {
  // views
  public final Button confirmButton;
  public final EditText nameInput;
  public final EditText phoneInput;
  public final EditText addressInput;
  public final TitleBar titleBar;
  public final TextView hintText;

  /**
   * The views are fixed at construction and exposed as public final fields for callers to read or
   * wire listeners on.
   */
  protected FormEditBinding(Object bindingComponent, View root, int localFieldCount
    , Button confirmButton
    , EditText nameInput
    , EditText phoneInput
    , EditText addressInput
    , TitleBar titleBar
    , TextView hintText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.titleBar = titleBar;
    this.hintText = hintText;
  }
  // Getters and Setters
  public abstract void setModel(ChangePasswordViewModel vm);
}
