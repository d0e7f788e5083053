/*
 * Abstract data-binding base for a store editing form. It exposes five Material text inputs, a
 * form layout, a scroll view, the name input's TextInputLayout and four labels, and it holds a
 * StoreEditViewModel variable. It declares no setModel or getter, so only subclasses can assign or
 * read the model field. A concrete subclass maps the layout and passes every view to the
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreEditViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  // views
  public final TextInputEditText nameInput;
  public final TextInputEditText phoneInput;
  public final TextInputEditText emailInput;
  public final TextInputEditText addressInput;
  public final TextInputEditText remarkInput;
  public final LinearLayout formLayout;
  public final ScrollView scrollView;
  public final TextInputLayout nameLayout;
  // variables
  protected StoreEditViewModel model;
  // views
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;
  public final TextView labelFour;

  /**
   * The arguments arrive in the order the subclass maps them. Only the views assigned below become
   * public final fields, each set exactly once.
   */
  protected TextInputFormBinding(Object bindingComponent, View root, int localFieldCount
    , TextInputEditText nameInput
    , TextInputEditText phoneInput
    , TextInputEditText emailInput
    , TextInputEditText addressInput
    , TextInputEditText remarkInput
    , LinearLayout headerLayout
    , LinearLayout formLayout
    , ScrollView scrollView
    , TextInputLayout nameLayout
    , TextInputLayout text2
    , TextInputLayout text3
    , TextInputLayout text4
    , TextInputLayout text5
    , TextView text6
    , TextView text7
    , TextView text8
    , TextView labelOne
    , TextView labelTwo
    , TextView labelThree
    , TextView labelFour
      ) {
    // The base constructor must run before any final field is assigned, and localFieldCount tells
    // it how many observable fields the subclass will register.
    super(bindingComponent, root, localFieldCount);
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.remarkInput = remarkInput;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.nameLayout = nameLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
