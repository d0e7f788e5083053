/*
 * Declares a binding with an icon and a title text, bound to a SearchQueryViewModel. Subclasses
 * implement setItem, and getItem hands back the protected item field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.search.viewmodel.SearchQueryViewModel;

public abstract class IconTitleBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Null until a subclass fills it; getItem returns it unchanged.
     */
    protected SearchQueryViewModel item;

    protected IconTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Accepts null, so implementations must bind a missing model too.
     */
    public abstract void setItem(@Nullable SearchQueryViewModel item);

    public SearchQueryViewModel getItem() {
        return item;
    }
}
