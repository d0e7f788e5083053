/*
 * Abstract binding for a login form, typed to a LoginViewModel. It keeps name and password inputs
 * with their input layouts, two check boxes, a photo, a note, a submit button, and the scroll view
 * and content layout. Only setViewModel is declared, and no getter for the model is declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.viewmodel.LoginViewModel;

public abstract class FormLayoutBinding extends ViewDataBinding {
  /**
   * This AppCompatCheckBox is a view separate from the plain checkBox below.
   */
  public final AppCompatCheckBox agreeCheckBox;

  public final CheckBox checkBox;

  public final LinearLayout contentLayout;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextView noteText;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final ImageView photoImage;

  /**
   * No getter is declared, so outside code cannot read the model back through this class.
   */
  protected LoginViewModel mViewModel;

  public final ScrollView scrollView;

  public final Button submitButton;

  /**
   * Arguments are positional, and several share a type: two check boxes, two edit texts and two
   * input layouts. A caller that swaps such a pair still compiles but binds the wrong views.
   */
  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckBox checkBox, AppCompatCheckBox agreeCheckBox,
      TextInputEditText nameInput, TextInputEditText passwordInput, ImageView photoImage,
      LinearLayout contentLayout, RelativeLayout headerLayout, ScrollView scrollView,
      TextInputLayout nameLayout, TextInputLayout passwordLayout, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.noteText = noteText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.photoImage = photoImage;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
