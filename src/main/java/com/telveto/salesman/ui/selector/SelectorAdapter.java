/*
 * Backs a ListView of SelectableItem rows, showing each name, and adds a check mark and highlight
 * colour to the row whose id equals the selected item's id. setItems copies the given list into
 * the adapter's own list. Neither setItems nor setSelected refreshes the view, so callers follow
 * them with notifyDataSetChanged.
 */
package com.telveto.salesman.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.ViewUtils;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorAdapter extends BaseAdapter {
    private List<SelectableItem> items;
    private SelectableItem selected;

    public SelectorAdapter(List<SelectableItem> items) {
        this.items = new ArrayList<>();
        this.selected = null;
        setItems(items);
    }

    public void setItems(List<SelectableItem> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's own id rather than its position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each row is inflated once and its views are cached in the tag, so a recycled convertView
        // reuses the same holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zskx_ui_selector_item,
                            parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_area);
            holder.checkMark = (ImageView) convertView.findViewById(R.id.iv_check_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelectableItem item = getItem(position);
        holder.title.setText(item.getName());

        // Selection is matched by id, not by object identity, so an instance with the same id from
        // another list still shows as selected.
        boolean isSelected = (selected != null
                && selected.getId() == item.getId());
        holder.title.setTextColor(ViewUtils.getColorById(
                isSelected ? R.color.c6 : R.color.c5));
        holder.checkMark.setVisibility(isSelected ? View.VISIBLE
                : View.GONE);

        return convertView;
    }

    @Override
    public SelectableItem getItem(int position) {
        return items.get(position);
    }

    public void setSelected(SelectableItem selected) {
        this.selected = selected;
    }

    private class ViewHolder {
        TextView title;
        ImageView checkMark;
    }
}
