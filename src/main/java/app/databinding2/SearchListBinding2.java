/*
 * Abstract data-binding base for a search list with an EditText input, an ImageView, a back
 * button, a search RelativeLayout, a PtrLuffyRecyclerView and a TitleBar, all stored in public
 * final fields. The StoreSelectViewModel lives in the protected presenter field and arrives
 * through the abstract setPresenter.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.select.StoreSelectViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class SearchListBinding2 extends ViewDataBinding {

    protected SearchListBinding2(Object bindingComponent, View view, int localFieldCount, EditText editText, ImageView imageView, AppCompatImageView backButton, RelativeLayout searchLayout, PtrLuffyRecyclerView recyclerView, RelativeLayout layout, TitleBar titleBar, View view2) {
        // ViewDataBinding must be built before the view fields are set, and because those fields
        // are final each is assigned exactly once here.
        super(bindingComponent, view, localFieldCount);

        this.searchInput = editText;
        this.clearButton = imageView;
        this.backButton = backButton;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }


    public abstract void setPresenter(StoreSelectViewModel presenter);
    protected StoreSelectViewModel presenter;

    public final EditText searchInput;
    public final ImageView clearButton;
    public final AppCompatImageView backButton;
    public final RelativeLayout searchLayout;
    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
}
