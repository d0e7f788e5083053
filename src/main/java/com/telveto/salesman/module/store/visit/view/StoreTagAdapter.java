/*
 * Flattens store tag groups into one list of mixed rows. Each group gives a title row, then for
 * each of its items an optional tag-title row followed by that item's detail rows. getDataViewType
 * chooses the row type from the class of the stored object, and createHolder and bindHolder use
 * the same three type numbers to pick and fill the layouts. Spacing depends on neighbours: every
 * group title except the first is pushed down, and a detail row directly below a tag title gets
 * extra top padding.
 */
package com.telveto.salesman.module.store.visit.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TextOnlyBinding;
import app.databinding2.TextOnlyBinding2;
import app.databinding2.TextPairBinding;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.HeadContent;
import com.telveto.salesman.model.bean.store.waitdone.StoreTagGroup;
import com.telveto.salesman.model.bean.store.waitdone.StoreTagGroupItem;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreTagAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<Object> items = new ArrayList<>();

    // view types: 4097 group title, 4098 head/content row, 4099 tag item title
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the stored object to the type that getDataViewType assigns to that
        // number.
        switch (getItemViewType(position)) {
            case 4097:
                ((TagTitleViewHolder) holder).bindTitle((String) getItem(position), position != 0);
                break;

            case 4099:
                ((TagItemViewHolder) holder).bindTagItem((StoreTagGroupItem) getItem(position));
                break;

            case 4098:
                ((TagContentViewHolder) holder).bindContent((HeadContent) getItem(position),
                        getDataViewType(position - 1) == 4099);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 4097:
                return new TagTitleViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_store_wait_done_category_title,
                        parent, false));

            case 4099:
                return new TagItemViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_store_wait_done_category_tag,
                        parent, false));

            case 4098:
                return new TagContentViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_store_wait_done_category_content,
                        parent, false));

            default:
                // Any other view type gets no holder.
                return null;
        }
    }

    public void setDataList(List<StoreTagGroup> tagGroups) {
        items.clear();
        if (tagGroups != null && !tagGroups.isEmpty()) {
            for (StoreTagGroup tagGroup : tagGroups) {
                // Every group gets a title row, even when none of its items produce rows.
                items.add(tagGroup.getTagGroupTitle());
                for (StoreTagGroupItem item : tagGroup.getTagGroupDetail()) {
                    // Items without a tag title contribute only their detail rows.
                    if (!TextUtils.isEmpty(item.getTagTitle())) {
                        items.add(item);
                    }
                    // Each item's detail list is read without a null check, so it must not be
                    // null.
                    if (!item.getTagDetail().isEmpty()) {
                        items.addAll(item.getTagDetail());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private Object getItem(int position) {
        // Out-of-range positions, such as the look-back from row 0, return null instead of
        // throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public int getDataViewType(int position) {
        Object item = getItem(position);
        if (item == null) {
            return super.getDataViewType(position);
        }
        // Group titles are stored as plain strings, so any String in the list becomes a title row.
        if (item instanceof String) {
            return 4097;
        }
        if (item instanceof StoreTagGroupItem) {
            return 4099;
        }
        if (item instanceof HeadContent) {
            return 4098;
        }

        // Objects of any other class get the base type, for which createHolder has no case.
        return super.getDataViewType(position);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    class TagTitleViewHolder extends RecyclerView.ViewHolder {
        TextOnlyBinding2 binding;

        TagTitleViewHolder(TextOnlyBinding2 itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bindTitle(String title, boolean large) {
            binding.tvTitle.setText(title);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            // The top margin is reapplied on every bind because holders are reused, so a recycled
            // first-row title loses the 20 dp gap.
            params.setMargins(0, large ? ScreenUtils.dp2px(20.0F) : 0, 0, 0);
        }
    }

    class TagItemViewHolder extends RecyclerView.ViewHolder {
        TextOnlyBinding binding;

        TagItemViewHolder(TextOnlyBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bindTagItem(StoreTagGroupItem item) {
            binding.textView.setText(item.getTagTitle());
        }
    }

    class TagContentViewHolder extends RecyclerView.ViewHolder {
        TextPairBinding binding;

        TagContentViewHolder(TextPairBinding binder) {
            super(binder.getRoot());
            binding = binder;
        }

        void bindContent(HeadContent item, boolean isLastItem) {
            binding.secondText.setText(item.getHead());
            binding.firstText.setText(item.getContent());
            View view = binding.getRoot();
            // The top padding is set on every bind for the same reason: 15 dp when the previous
            // row is a tag title, otherwise zero. The left, right and bottom padding stay as they
            // were.
            binding.getRoot().setPadding(view.getPaddingLeft(), isLastItem ? ScreenUtils.dp2px(15.0F) : 0, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }
}
