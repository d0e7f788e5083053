/*
 * Drives a two-level category list in which each group header can be expanded to show its
 * sub-categories, all flattened into one RecyclerView. Three parallel structures are kept in step
 * by index: the group list, expandedStates (which groups show their children) and selectedStates
 * (which group is current, shown by the divider). In addition, the beans' own selected flags mark
 * the single highlighted header or child, drawn in red. resolveItem turns a flat adapter position
 * into a group and child index using the expansion states. Clicks and the moveToNext and
 * moveToPrevious steps update these states, refresh the list and report the new choice through
 * CategoryListener.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.GroupHeaderBindingBase;
import app.databinding2.TextBinding;
import app.helper.ToastUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.category.CategoryBean;
import com.telveto.salesman.model.bean.category.ChildCategoriesBean;
import com.telveto.salesman.model.bean.category.DataTree;

import java.util.ArrayList;
import java.util.List;

public class PickupCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives group and child selections; every call site checks it for null, so it is optional.
     */
    private CategoryListener listener;
    /**
     * One entry per group, same index as categories; true means the group's sub items are counted
     * as rows.
     */
    private List<Boolean> expandedStates = new ArrayList<>();
    /**
     * One entry per group marking the current group; the click and move handlers reset all to
     * false before setting one, so at most one is true after them.
     */
    private List<Boolean> selectedStates = new ArrayList<>();
    private List<DataTree> categories = new ArrayList<>();

    private PickupCategoryActivity activity;

    public PickupCategoryAdapter(CategoryListener listener, PickupCategoryActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * The parameter shadows the field but setData passes the field itself. Starts with the first
     * group expanded and current, all others collapsed; an empty list leaves both lists empty.
     */
    private void initStates(List<Boolean> expandedStates) {
        for (int i = 0; i < categories.size(); i++) {
            if (i == 0) {
                expandedStates.add(true);
            } else {
                expandedStates.add(false);
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            if (i == 0) {
                selectedStates.add(true);
            } else {
                selectedStates.add(false);
            }
        }
    }

    /**
     * Returns the adapter position of a group's header by counting one row per earlier header plus
     * the children of each earlier expanded group. Example: group 0 expanded with 2 children, so
     * group 1's header sits at position 3.
     */
    public int getGroupPosition(int groupPosition) {
        int count = 0;
        for (int i = 0; i < groupPosition; i++) {
            count++;
            if (expandedStates.get(i)) {
                DataTree DataTree = categories.get(i);
                count += DataTree.getSubItems().size();
            }
        }
        return count;
    }

    /**
     * Replaces the groups and resets expansion and current group to the initial state, so any
     * earlier expansion is lost.
     */
    public void setData(List<DataTree> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        expandedStates.clear();
        selectedStates.clear();
        initStates(expandedStates);
        this.notifyDataSetChanged();
    }

    /**
     * One row per header plus all children of expanded groups. Example: group 0 expanded with 2
     * children and group 1 collapsed gives 3 + 1 = 4 rows.
     */
    @Override
    public int getItemCount() {
        if (expandedStates.size() == 0) return 0;

        int count = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (expandedStates.get(i)) {
                DataTree DataTree = categories.get(i);
                count += DataTree.getSubItems().size() + 1;
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * View type 0 is a group header and 1 a sub-category, matching what resolveItem reports.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        if (viewType == 0) {
            GroupHeaderBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_pickup_gategory_group, parent, false);
            return new PickupCategoryAdapter.GroupViewHolder(binding);
        } else if (viewType == 1) {
            TextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_pickup_gategory_sub, parent, false);
            return new PickupCategoryAdapter.SubCategoryViewHolder(binding);
        }

        return null;
    }

    // Maps an adapter position to its group and, for sub items, the index inside that group
    private ItemPosition resolveItem(int position) {
        // The loop walks the headers, keeping count at the position of the next header. If count
        // equals the position the row is that header; if count passes the position the row is a
        // child of the previous group. Example with group 0 expanded (2 children) and group 1
        // collapsed: position 2 leaves count 3 at i = 1, so it is child 2 - (3 - 2) = 1 of group
        // 0.
        ItemPosition itemPosition = new ItemPosition();
        int count = 0;
        int i = 0;
        while (i < expandedStates.size()) {
            if (count == position) {
                itemPosition.setViewType(0);
                itemPosition.setGroupIndex(i);
                break;
            } else if (count <= position) {
                count++;
                if (expandedStates.get(i)) {
                    DataTree DataTree = categories.get(i);
                    count += DataTree.getSubItems().size();
                }
                i++;
            } else {
                itemPosition.setViewType(1);
                itemPosition.setGroupIndex(i - 1);
                DataTree DataTree = categories.get(i - 1);
                itemPosition.setChildIndex(position - (count - DataTree.getSubItems().size()));
                break;
            }
        }

        // Positions among the last group's children leave the loop with i equal to the group
        // count, so they are resolved against the last group here. Example: group 0 collapsed,
        // group 1 expanded with 2 children, position 2 ends with count 4 and maps to child 2 - (4
        // - 2) = 0 of group 1. Only positions below getItemCount reach this, so there is at least
        // one group.
        if (i >= expandedStates.size()) {
            itemPosition.setGroupIndex(i-1);
            itemPosition.setViewType(1);
            DataTree DataTree = categories.get(i - 1);
            itemPosition.setChildIndex(position - (count - DataTree.getSubItems().size()));
        }
        return itemPosition;
    }

    @Override
    public int getItemViewType(int position) {
        ItemPosition itemPosition = resolveItem(position);
        return itemPosition.getViewType();
    }

    /**
     * Uses the row position as the id, so ids describe positions, not categories.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The resolved position and its group are captured by the click listeners below, so they
        // act on the row as it was when bound.
        final ItemPosition pos = resolveItem(position);
        final DataTree DataTree = categories.get(pos.getGroupIndex());
        if (pos.getViewType() == 0) {
            final GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.binding.titleView.setText(categories.get(pos.getGroupIndex())
                    .getGroupItem().getTitle());
            // The arrow shows only for groups with child categories; unfold and fold icons mirror
            // the expansion state.
            if (categories.get(pos.getGroupIndex()).getGroupItem().getChildCategories().size() > 0) {
                groupViewHolder.binding.arrowView.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.binding.arrowView.setVisibility(View.GONE);
            }
            if (expandedStates.get(pos.getGroupIndex())) {
                groupViewHolder.binding.arrowView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_unfold));
            } else {
                groupViewHolder.binding.arrowView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_fold));
            }
            // Red marks the single selected bean, which may be this header; the divider instead
            // marks the current group, which stays shown even when one of its children is the
            // selected item.
            if ((categories.get(pos.groupIndex).getGroupItem().isSelected()))
                groupViewHolder.binding.titleView.setTextColor(Color.RED);
            else {
                groupViewHolder.binding.titleView.setTextColor(Color.BLACK);
            }
            groupViewHolder.binding.dividerView.setVisibility(selectedStates.get(pos.getGroupIndex()) ? View
                    .VISIBLE : View.INVISIBLE);
            // The arrow only toggles expansion and tells the adapter about the child rows right
            // after the header; it does not change any selection.
            groupViewHolder.binding.arrowView.setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean state = expandedStates.get(pos.groupIndex);
                    expandedStates.set(pos.groupIndex, !state);

                    if (state) {
                        ((GroupViewHolder) holder).binding.arrowView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_fold));
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1,
                                DataTree.getSubItems().size());
                    } else {
                        ((GroupViewHolder) holder).binding.arrowView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_unfold));
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1,
                                DataTree.getSubItems().size());
                    }
                }
            });
            // Header clicks both select and expand or collapse. A collapsed group is selected and
            // expanded. An expanded group collapses only when it is already current and its header
            // is the selected item; otherwise it becomes current and its header becomes the
            // selected item. The listener fires once when the header was not yet selected, and
            // once more in the not-current branch when it already was.
            groupViewHolder.binding.headerView.setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupIndex = pos.getGroupIndex();
                    // 如果没选中过，要选中，并回调
                    if (!categories.get(groupIndex).getGroupItem().isSelected()) {
                        if (listener != null) {
                            DataTree DataTree = categories.get(pos.getGroupIndex());
                            listener.onGroupSelected(DataTree.getGroupItem(), pos.groupIndex);
                        }
                    }
                    // 如果没展开，去展开
                    if (!expandedStates.get(groupIndex)) {
                        // Clearing every group and child flag before setting one keeps exactly one
                        // highlighted item across the whole tree.
                        for (int i = 0; i < categories.size(); i++) {
                            DataTree DataProjectTmp = categories.get(i);
                            DataProjectTmp.getGroupItem().setSelected(false);
                            for (ChildCategoriesBean child : DataProjectTmp.getSubItems()) {
                                child.setSelected(false);
                            }
                        }
                        categories.get(groupIndex).getGroupItem().setSelected(true);

                        for (int i = 0; i < selectedStates.size(); i++) {
                            selectedStates.set(i, false);
                        }
                        selectedStates.set(groupIndex, true);

                        expandedStates.set(groupIndex, true);
                        ((GroupViewHolder) holder).binding.arrowView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_unfold));
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1,
                                DataTree.getSubItems().size());
                        // The full refresh after the range insert redraws colours and dividers on
                        // all rows, since selection changed in other groups too.
                        notifyDataSetChanged();
                    } else {
                        if (selectedStates.get(groupIndex)) {
                            // When one of this group's children is the selected item, the header
                            // click falls through to the reselect below instead of collapsing.
                            if (categories.get(groupIndex).getGroupItem().isSelected()) {
                                expandedStates.set(groupIndex, false);
                                ((GroupViewHolder) holder).binding.arrowView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_fold));
                                notifyItemRangeRemoved(holder.getAdapterPosition() + 1,
                                        DataTree.getSubItems().size());
                            }
                        } else {
                            for (int i = 0; i < selectedStates.size(); i++) {
                                selectedStates.set(i, false);
                            }
                            selectedStates.set(groupIndex, true);
                            if (listener != null && categories.get(groupIndex).getGroupItem().isSelected()) {
                                DataTree DataTree = categories.get(pos.getGroupIndex());
                                listener.onGroupSelected(DataTree.getGroupItem(), pos.groupIndex);
                            }
                        }
                        for (int i = 0; i < categories.size(); i++) {
                            DataTree DataProjectTmp = categories.get(i);
                            DataProjectTmp.getGroupItem().setSelected(false);
                            for (ChildCategoriesBean child : DataProjectTmp.getSubItems()) {
                                child.setSelected(false);
                            }
                        }
                        categories.get(groupIndex).getGroupItem().setSelected(true);
                        // A full refresh is needed because the previously highlighted header or
                        // child may be in another group.
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (pos.getViewType() == 1) {
            // Sub rows only carry selection; clicking one never changes expansion.
            final SubCategoryViewHolder childViewHolder = (SubCategoryViewHolder) holder;
            TextBinding binding = childViewHolder.binding;
            binding.textView.setText(categories.get(pos.getGroupIndex()).getSubItems().get(pos.getChildIndex()).getTitle());

            if (categories.get(pos.groupIndex).getSubItems().get(pos.childIndex).isSelected())
                binding.textView.setTextColor(Color.RED);
            else binding.textView.setTextColor(Color.BLACK);
            // Reselecting the same child returns early, so the listener fires only when the
            // selection actually moves.
            childViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChildCategoriesBean child = categories.get(pos.groupIndex).getSubItems().get(pos.childIndex);
                    // 如果已经选中过，不用处理
                    if (child.isSelected()) {
                        return;
                    }
                    // 把别的都置为未选中
                    for (int i = 0; i < categories.size(); i++) {
                        DataTree DataProjectTmp = categories.get(i);
                        DataProjectTmp.getGroupItem().setSelected(false);
                        for (ChildCategoriesBean item : DataProjectTmp.getSubItems()) {
                            item.setSelected(false);
                        }
                    }
                    child.setSelected(true);
                    int groupIdx = pos.getGroupIndex();
                    // Makes the child's group current if it was not, so the divider follows the
                    // selected child.
                    if (!selectedStates.get(groupIdx)) {
                        for (int i = 0; i < selectedStates.size(); i++) {
                            selectedStates.set(i, false);
                        }
                        selectedStates.set(groupIdx, true);
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChildSelected(child);
                    }
                }
            });
        }
    }

    /**
     * Holds the header binding so bind and click code can reach its title, arrow, divider and
     * header views.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        GroupHeaderBindingBase binding;

        public GroupViewHolder(GroupHeaderBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        TextBinding binding;

        public SubCategoryViewHolder(TextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Result of resolveItem; childIndex stays -1 for headers and is only meaningful when viewType
     * is 1.
     */
    private static class ItemPosition {
        private int viewType;
        private int groupIndex = 0;
        private int childIndex = -1;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }
    }

    /**
     * onGroupSelected gets the group's bean and its group index; onChildSelected gets the chosen
     * child bean.
     */
    public interface CategoryListener {
        void onGroupSelected(CategoryBean model, int pos);

        void onChildSelected(ChildCategoriesBean child);
    }

    /**
     * Steps the selection forward, for example on a pull-up gesture. The current group is the
     * first true selectedStates entry, or 0 if none. If a child is selected, the next child in the
     * same group is chosen: with 3 children and child 1 selected, child 2 becomes selected. From
     * the last child, or from a selected header, it moves to the next group's header. At the last
     * group it shows a toast and ends the activity's load-more state.
     */
    public void moveToNext() {
        int iPos = 0;
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                iPos = i;
                break;
            }
        }
        // Returns only when there are no groups, since iPos defaults to 0.
        if (categories.size() <= iPos) {
            return;
        }
        if (!(categories.get(iPos).getGroupItem().isSelected())) {
            int iTmpPos = 0;
            // Finds the first selected child; if none is flagged the index stays 0.
            for (int i = 0; i < categories.get(iPos).getSubItems().size(); i++) {
                if ((categories.get(iPos).getSubItems().get(i).isSelected())) {
                    iTmpPos = i;
                    break;
                }
            }
            if (iTmpPos < categories.get(iPos).getSubItems().size() - 1) {
                for (ChildCategoriesBean child : categories.get(iPos).getSubItems()) {
                    child.setSelected(false);
                }
                categories.get(iPos).getSubItems().get(iTmpPos + 1).setSelected(true);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChildSelected(categories.get(iPos).getSubItems().get(iTmpPos + 1));
                }
            } else {
                if (iPos < categories.size() - 1) {
                    moveToNextGroup(iPos);
                } else {
                    ToastUtils.showToast("到底了", new Object[0]);
                    activity.finishLoadMore();
                }
            }
        } else {
            if (iPos < categories.size() - 1) {
                moveToNextGroup(iPos);
            } else {
                ToastUtils.showToast("到底了", new Object[0]);
                activity.finishLoadMore();
            }
        }
    }

    /**
     * Makes the next group's header the single selected item and the current group, expands it if
     * collapsed, and reports it through onGroupSelected. Its children are not selected, so a later
     * moveToNext starts from the header.
     */
    private void moveToNextGroup(int iPos) {
        DataTree DataProjectTmp = categories.get(iPos + 1);
        for (int i = 0; i < categories.size(); i++) {
            DataTree DataProjectNew = categories.get(i);
            DataProjectNew.getGroupItem().setSelected(false);
            for (ChildCategoriesBean child : DataProjectNew.getSubItems()) {
                child.setSelected(false);
            }
        }
        categories.get(iPos + 1).getGroupItem().setSelected(true);

        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, false);
        }
        selectedStates.set(iPos + 1, true);

        if (!expandedStates.get(iPos + 1)) {
            expandedStates.set(iPos + 1, true);
            notifyItemRangeInserted(iPos + 1 + 1,
                    DataProjectTmp.getSubItems().size());
        }

        // The full refresh follows the insert notification so every row's highlight and divider
        // are redrawn.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onGroupSelected(DataProjectTmp.getGroupItem(), iPos + 1);
        }
    }

    /**
     * Mirror of moveToNext: moves to the previous child in the same group, or from the first child
     * or a selected header to the previous group's header. In the first group it shows a toast and
     * ends the activity's refresh state instead.
     */
    public void moveToPrevious() {
        int iPos = 0;
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                iPos = i;
                break;
            }
        }
        if (categories.size() <= iPos) {
            return;
        }
        if (!(categories.get(iPos).getGroupItem().isSelected())) {
            int iTmpPos = 0;
            for (int i = 0; i < categories.get(iPos).getSubItems().size(); i++) {
                if ((categories.get(iPos).getSubItems().get(i).isSelected())) {
                    iTmpPos = i;
                    break;
                }
            }
            // Example: with child 2 selected, child 1 becomes selected; from child 0 the step
            // leaves the group.
            if (iTmpPos > 0) {
                for (ChildCategoriesBean child : categories.get(iPos).getSubItems()) {
                    child.setSelected(false);
                }
                categories.get(iPos).getSubItems().get(iTmpPos - 1).setSelected(true);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChildSelected(categories.get(iPos).getSubItems().get(iTmpPos - 1));
                }
            } else {
                if (iPos > 0) {
                    moveToPreviousGroup(iPos);
                } else {
                    ToastUtils.showToast("到顶了", new Object[0]);
                    activity.finishRefresh();
                }
            }
        } else {
            if (iPos > 0) {
                moveToPreviousGroup(iPos);
            } else {
                ToastUtils.showToast("到顶了", new Object[0]);
                activity.finishRefresh();
            }
        }
    }

    /**
     * Like moveToNextGroup but for the group before, landing on its header rather than on its last
     * child.
     */
    private void moveToPreviousGroup(int iPos) {
        DataTree DataProjectTmp = categories.get(iPos - 1);
        for (int i = 0; i < categories.size(); i++) {
            DataTree DataProjectNew = categories.get(i);
            DataProjectNew.getGroupItem().setSelected(false);
            for (ChildCategoriesBean child : DataProjectNew.getSubItems()) {
                child.setSelected(false);
            }
        }
        categories.get(iPos - 1).getGroupItem().setSelected(true);

        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, false);
        }
        selectedStates.set(iPos - 1, true);

        if (!expandedStates.get(iPos - 1)) {
            expandedStates.set(iPos - 1, true);
            notifyItemRangeInserted(iPos - 1 + 1,
                    DataProjectTmp.getSubItems().size());
        }

        notifyDataSetChanged();
        if (listener != null) {
            listener.onGroupSelected(DataProjectTmp.getGroupItem(), iPos - 1);
        }
    }
}
