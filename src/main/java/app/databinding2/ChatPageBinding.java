/*
 * Abstract data-binding base for a page with message and footer lists, a refreshable list, two
 * bubble images, an avatar and an empty-state text; it keeps those views as public final fields
 * and declares setViewModel for a PickupCategoryViewModel, which a concrete subclass implements.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.recommend.PickupCategoryViewModel;
import com.telveto.salesman.ui.BubbleImageView;
import com.telveto.salesman.ui.swipetoloadlayout.SwipeToLoadLayout;

public abstract class ChatPageBinding extends ViewDataBinding {
    public final AppCompatImageView avatarView;
    public final BubbleImageView leftBubble;
    public final BubbleImageView rightBubble;
    public final RecyclerView messageList;
    public final RecyclerView listView;
    public final SwipeToLoadLayout refreshLayout;
    public final RecyclerView footerList;
    public final TextView emptyText;

    /**
     * Only a subclass can assign this field, as this class has no code that writes it.
     */
    protected PickupCategoryViewModel viewModel;

    protected ChatPageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatarView, BubbleImageView leftBubble, BubbleImageView rightBubble, LinearLayout content, LinearLayout operatorWidget, RecyclerView messageList, RecyclerView listView, SwipeToLoadLayout refreshLayout, RecyclerView footerList, TextView emptyText, TextView functionCategory) {
        // The base constructor must run first, as Java requires, before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.leftBubble = leftBubble;
        this.rightBubble = rightBubble;
        this.messageList = messageList;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.footerList = footerList;
        this.emptyText = emptyText;
    }

    /**
     * A concrete subclass decides how the model is stored and which views it updates.
     */
    public abstract void setViewModel(PickupCategoryViewModel viewModel);
}
