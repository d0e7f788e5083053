/*
 * Holds a title bar and three text views. No view model slot is declared, so all content reaches
 * these views from outside through the public fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

public abstract class TitleThreeTextBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;
    @NonNull
    public final TextView textViewThird;

    /**
     * The three text views share a type; their argument order alone decides which field each one
     * fills.
     */
    protected TitleThreeTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @NonNull TitleBar titleBar
        , @NonNull TextView textViewFirst
        , @NonNull TextView textViewSecond
        , @NonNull TextView textViewThird
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleBar = titleBar;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
    }
}
