/*
 * Abstract data-binding base for a scrolling form with three EditText inputs, three LinearLayout
 * groups, a RecyclerView inside a NestedScrollView and several TextViews. The constructor hands
 * the binding bookkeeping to ViewDataBinding and stores the views in public final fields, so
 * screen code reads and writes them directly. The StoreEditViewModel is held in a protected field,
 * and assigning it is left to the subclass that implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.viewmodel.StoreEditViewModel;

public abstract class FormScrollBinding2 extends ViewDataBinding {

    protected FormScrollBinding2(Object bindingComponent, View view, int localFieldCount, EditText editText, EditText editText2, EditText editText3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, view, localFieldCount);

        // The inputs are matched purely by argument position: the first EditText becomes
        // nameInput, the second phoneInput and the third addressInput, so a subclass must pass
        // them in that order.
        this.nameInput = editText;
        this.phoneInput = editText2;
        this.addressInput = editText3;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.thirdLayout = linearLayout3;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        // The text fields are filled from the second through sixth TextView arguments, in order,
        // into firstTextView through fifthTextView.
        this.firstTextView = textView2;
        this.secondTextView = textView3;
        this.thirdTextView = textView4;
        this.fourthTextView = textView5;
        this.fifthTextView = textView6;
    }


    public abstract void setViewModel(StoreEditViewModel presenter);
    protected StoreEditViewModel viewModel;

    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
}
