/*
 * Flattens groups of history records into one mixed list, where each group's title string is
 * followed by that group's records. Titles and records are shown with two different row layouts.
 * getDataViewType chooses the layout from each element's runtime type, and onCreateItemViewHolder
 * and onBindItemViewHolder switch on the same two codes, so all three methods must stay in step.
 * Binding also looks at neighbouring rows: a title gets a top margin unless it is the first row,
 * and a record shows its divider only when the next row is also a record.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FourTextBinding;
import app.databinding2.RelativeTextBinding;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.pool.RalvoViaHistoryGroup;
import com.telveto.salesman.model.bean.store.pool.RalvoViaHistoryItem;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RalvoViaHistoryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Holds String titles and RalvoViaHistoryItem records, interleaved. For example, groups A[a1,
     * a2] and B[b1] become "A", a1, a2, "B", b1.
     */
    private List<Object> items = new ArrayList<>();

    public void setGroups(List<RalvoViaHistoryGroup> groups) {
        items.clear();
        if (groups != null && !groups.isEmpty()) {

            for (RalvoViaHistoryGroup group : groups) {
                items.add(group.getRecordTitle());
                // Each group's record list must not be null, because addAll throws on null.
                items.addAll(group.getRecordList());
            }
        }

        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Returns null instead of throwing when the position is out of range. The divider check in
        // onBindItemViewHolder relies on this when it asks about the row after the last one.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4097:
                return new HistoryTitleViewHolder((RelativeTextBinding) inflate(parent, R.layout.item_store_pool_history_title));
            case 4098:
                return new HistoryItemViewHolder((FourTextBinding) inflate(parent, R.layout.item_store_pool_history_content));
        }

        // Any view type other than the two known ones gets no holder.
        return null;
    }


    @Override
    public int getDataViewType(int position) {
        Object object = getItem(position);
        if (object instanceof String) {
            return 4097;
        }

        if (object instanceof RalvoViaHistoryItem) {
            return 4098;
        }
        // Elements of any other type, and the null returned past the end, fall back to the base
        // adapter's type, which is neither of the two codes above.
        return super.getDataViewType(position);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getDataViewType(position)) {
            case 4097:
                String item = (String) getItem(position);
                ((HistoryTitleViewHolder) holder).bind(item, position != 0);
                break;
            case 4098:
                RalvoViaHistoryItem historyItem = (RalvoViaHistoryItem) getItem(position);
                ((HistoryItemViewHolder) holder).bind(historyItem,  getDataViewType(position + 1) == 4098 ? true : false);
                break;
        }
    }

    private class HistoryTitleViewHolder extends RecyclerView.ViewHolder {
        RelativeTextBinding binding;

        HistoryTitleViewHolder(RelativeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String title, boolean needTopMargin) {
            binding.textView.setText(title);
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            RecyclerView.LayoutParams lp2 = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            // Both branches set the top margin explicitly, so a recycled title holder never keeps
            // the margin from an earlier position.
            lp2.setMargins(0, needTopMargin ? ScreenUtils.dp2px(15.0F) : 0, 0, 0);
        }

    }

    private class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        FourTextBinding binding;

        HistoryItemViewHolder(FourTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RalvoViaHistoryItem historyItem, boolean showDivider) {
            binding.totalText.setText(historyItem.getTitle());
            binding.priceText.setText(historyItem.getDesc());
            binding.countText.setText(historyItem.getTime());
            binding.nameText.setText(historyItem.getContent());
            // GONE removes the divider's space as well, so the last record in a group sits flush
            // against the next title.
            binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }
}
