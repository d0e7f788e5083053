/*
 * Abstract binding for a form with two EditTexts, a confirm Button, a hint TextView and a
 * TitleBar; it declares setViewModel for an EmailBindViewModel but no field to hold it, so storing
 * the model is up to the concrete subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.EmailBindViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class TwoInputFormBinding extends ViewDataBinding {
	public final Button confirmButton;
	public final EditText firstEdit;
	public final EditText secondEdit;
	public final TitleBar titleBar;
	public final TextView hintText;

	protected TwoInputFormBinding(Object _bindingComponent, View _root,
		int _localFieldCount, Button confirmButton, EditText firstEdit, EditText secondEdit,
		TitleBar titleBar, TextView hintText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.confirmButton = confirmButton;
		this.firstEdit = firstEdit;
		this.secondEdit = secondEdit;
		this.titleBar = titleBar;
		this.hintText = hintText;
	}
	public abstract void setViewModel(EmailBindViewModel viewModel);

}
