/*
 * Shows a two-level category tree as one flat RecyclerView list, where each group row is followed
 * by its sub item rows while that group is expanded. Two per-group flag lists drive this:
 * expandedFlags decides which children are in the list, and selectedFlags shows the divider on the
 * active group. Text colour follows the selected state stored on the group and child beans
 * themselves. locate maps a flat position to a group and child, while getItemCount and
 * getFlatIndex count the other way. setCategories must run first, since it fills both flag lists.
 */
package com.telveto.salesman.module.bill.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.IconRowBinding2;
import app.databinding2.TextAndViewBinding;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.category.CategoryBean;
import com.telveto.salesman.model.bean.category.ChildCategoriesBean;
import com.telveto.salesman.model.bean.category.DataTree;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //用户展开标记集合
    private List<Boolean> expandedFlags = new ArrayList<>();
    //selected group flags, one entry per group
    private List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * There is one DataTree per group, and index i here matches index i in expandedFlags and
     * selectedFlags.
     */
    private List<DataTree> dataTrees = new ArrayList<>();
    /**
     * The listener may be null, and each call site checks for it.
     */
    private OnCategoryClickListener listener;

    public CategoryAdapter(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        final Context context = viewGroup.getContext();
        // The type comes from getItemViewType through locate. Any other value yields null.
        if (type == CategoryPosition.TYPE_GROUP) {
            IconRowBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_gategory_group, viewGroup, false);
            return new GroupCategoryViewHolder(binding);
        } else if (type == CategoryPosition.TYPE_CHILD) {
            TextAndViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_gategory_sub, viewGroup, false);
            return new SubCategoryViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int index) {
        // pos is computed at bind time and captured by the click handlers below, so they act on
        // the group and child this row had when it was last bound. Each handler that moves rows
        // ends in a full refresh, which rebinds and recaptures.
        final CategoryPosition pos = locate(index);
        final DataTree dataTree = dataTrees.get(pos.getGroupPosition());
        if (pos.getType() == CategoryPosition.TYPE_GROUP) {
            GroupCategoryViewHolder groupViewHolder = (GroupCategoryViewHolder) holder;
            groupViewHolder.binding.textView.setText(dataTrees.get(pos.getGroupPosition()).getGroupItem().getTitle());
            // The arrow is shown only when the group bean lists child categories. This list is
            // separate from getSubItems, which supplies the child rows.
            if (dataTrees.get(pos.getGroupPosition()).getGroupItem().getChildCategories().size() > 0) {
                groupViewHolder.binding.imageView.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.binding.imageView.setVisibility(View.GONE);
            }
            // The unfold icon marks an expanded group and the fold icon a collapsed one.
            if (expandedFlags.get(pos.getGroupPosition())) {
                groupViewHolder.binding.imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_unfold));
            } else {
                groupViewHolder.binding.imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_fold));
            }
            // Text colour follows the bean's own selected flag, not selectedFlags.
            if (dataTrees.get(pos.groupPosition).getGroupItem().isSelected()) {
                groupViewHolder.binding.textView.setTextColor(ViewUtils.getColorById(R.color.c6));
            } else {
                groupViewHolder.binding.textView.setTextColor(ViewUtils.getColorById(R.color.c11));
            }
            // The divider marks the group flagged in selectedFlags. INVISIBLE keeps its space, so
            // row height does not change.
            groupViewHolder.binding.divider.setVisibility(selectedFlags.get(pos.getGroupPosition()) ? View.VISIBLE : View.INVISIBLE);
            //fold/expand click listener
            groupViewHolder.binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the arrow only flips the expanded flag and announces the child rows
                    // as removed or inserted. Selection and the listener are left alone.
                    boolean isExpand = expandedFlags.get(pos.groupPosition);
                    expandedFlags.set(pos.groupPosition, !isExpand);
                    if (isExpand) {
                        ((GroupCategoryViewHolder) holder).binding.imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_fold));
                        // Children sit directly after their group row, so the range starts one
                        // past holder.getAdapterPosition() and spans the group's sub items.
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dataTree.getSubItems().size());
                    } else {
                        ((GroupCategoryViewHolder) holder).binding.imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_unfold));
                        // Inserting mirrors removing. For example, a group at adapter position 3
                        // with 4 sub items inserts positions 4 to 7.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, dataTree.getSubItems().size());
                    }
                }
            });
            //group item click listener
            groupViewHolder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears about the group before any local state changes, and only
                    // if the group bean was not already selected.
                    int groupPos = pos.getGroupPosition();
                    if (!dataTrees.get(groupPos).getGroupItem().isSelected()) {
                        if(listener != null){
                            DataTree dataTree = dataTrees.get(pos.getGroupPosition());
                            listener.onGroupClick(dataTree.getGroupItem(), pos.groupPosition);
                        }
                    }

                    // A collapsed group is made the only selected bean, flagged as the selected
                    // group and expanded in one step. An expanded group is handled in the else
                    // branch.
                    if (!expandedFlags.get(groupPos)) {
                        //maybe other top item is selected, so clear others selected flag
                        for (int i = 0; i < dataTrees.size(); i++) {
                            DataTree dataTree = dataTrees.get(i);
                            dataTree.getGroupItem().setSelected(false);
                            for (ChildCategoriesBean subItem : dataTree.getSubItems()) {
                                subItem.setSelected(false);
                            }
                        }
                        dataTrees.get(groupPos).getGroupItem().setSelected(true);

                        //group selected
                        for (int j = 0; j < selectedFlags.size(); j++) {
                            selectedFlags.set(j, false);
                        }
                        selectedFlags.set(groupPos, true);

                        //expand selected group
                        expandedFlags.set(groupPos, true);
                        ((GroupCategoryViewHolder) holder).binding.imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_unfold));
                        // After the range insert, notifyDataSetChanged rebinds every row so
                        // colours, dividers and the captured positions match the new flags.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, dataTree.getSubItems().size());
                        notifyDataSetChanged();

                    } else {
                        // For an expanded group that is already flagged with a selected bean, the
                        // click collapses it. If another group held the flag, the flag moves here
                        // and the listener is told when the bean was already selected. Together
                        // with the check above, the listener is told exactly once for such a
                        // group, whichever state its bean was in.
                        if(selectedFlags.get(groupPos)){
                            if(dataTrees.get(groupPos).getGroupItem().isSelected()){
                                expandedFlags.set(groupPos, false);
                                ((GroupCategoryViewHolder) holder).binding.imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_fold));
                                notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dataTree.getSubItems().size());
                            }
                        }else{
                            //group selected
                            for (int j = 0; j < selectedFlags.size(); j++) {
                                selectedFlags.set(j, false);
                            }
                            selectedFlags.set(groupPos, true);
                            if(listener != null && dataTrees.get(groupPos).getGroupItem().isSelected()){
                                DataTree dataTree = dataTrees.get(pos.getGroupPosition());
                                listener.onGroupClick(dataTree.getGroupItem(), pos.groupPosition);
                            }
                        }
                        //maybe other top item is selected, so clear others selected flag
                        for (int i = 0; i < dataTrees.size(); i++) {
                            DataTree dataTree = dataTrees.get(i);
                            dataTree.getGroupItem().setSelected(false);
                            for (ChildCategoriesBean subItem : dataTree.getSubItems()) {
                                subItem.setSelected(false);
                            }
                        }

                        dataTrees.get(groupPos).getGroupItem().setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (pos.getType() == CategoryPosition.TYPE_CHILD) {
            // A child row's title comes from the sub item at its child index within its group.
            TextAndViewBinding textAndViewBinding = ((SubCategoryViewHolder) holder).binding;
            textAndViewBinding.textView.setText(dataTrees.get(pos.getGroupPosition()).getSubItems().get(pos.getChildPosition()).getTitle());

            // The anchor view is hidden only on a group's last child. For example, with 3 sub
            // items, child index 2 hides it.
            if (dataTrees.get(pos.getGroupPosition()).getSubItems().size() == pos.getChildPosition() + 1) {
                textAndViewBinding.anchorView.setVisibility(View.GONE);
            } else {
                textAndViewBinding.anchorView.setVisibility(View.VISIBLE);
            }

            if (dataTrees.get(pos.groupPosition).getSubItems().get(pos.childPosition).isSelected()) {
                textAndViewBinding.textView.setTextColor(ViewUtils.getColorById(R.color.c6));
            } else {
                textAndViewBinding.textView.setTextColor(ViewUtils.getColorById(R.color.c11));
            }

            textAndViewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChildCategoriesBean childCategoriesBean = dataTrees.get(pos.groupPosition).getSubItems().get(pos.childPosition);
                    //do not update UI if clicked the selected unit
                    if (childCategoriesBean.isSelected()) {
                        return;
                    }
                    // Clearing every group and child first leaves this child as the only selected
                    // bean in the whole tree.
                    for (int i = 0; i < dataTrees.size(); i++) {
                        DataTree dataTree = dataTrees.get(i);
                        dataTree.getGroupItem().setSelected(false);
                        for (ChildCategoriesBean subItem : dataTree.getSubItems()) {
                            subItem.setSelected(false);
                        }
                    }
                    //select click unit
                    childCategoriesBean.setSelected(true);

                    int groupPosition = pos.getGroupPosition();
                    // selectedFlags moves to this child's group only when it is not already the
                    // flagged one.
                    if (!selectedFlags.get(groupPosition)) {
                        for (int j = 0; j < selectedFlags.size(); j++) {
                            selectedFlags.set(j, false);
                        }
                        selectedFlags.set(groupPosition, true);
                    }
                    // Rows are refreshed before the listener runs, and the listener receives the
                    // bean already marked selected.
                    notifyDataSetChanged();
                    if(listener != null){
                        listener.onChildClick(childCategoriesBean);
                    }
                }
            });
        }
    }

    /**
     * Adds one entry per group to the given list and to selectedFlags, true only at index 0. Both
     * lists must be empty beforehand, which setCategories ensures. With zero groups, both stay
     * empty.
     */
    private void initFlags(List list) {
        for (int i = 0; i < dataTrees.size(); i++) {
            if (i == 0) {
                list.add(true);
            } else {
                list.add(false);
            }
        }
        for (int i = 0; i < dataTrees.size(); i++) {
            if (i == 0) {
                selectedFlags.add(true);
            } else {
                selectedFlags.add(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position).getType();
    }

    @Override
    public int getItemCount() {
        // Counts one row per group plus that group's sub items when expanded. For example, groups
        // with 2, 3 and 1 sub items and only the first expanded give 3 + 1 + 1 = 5 rows.
        int position = 0;
        // Empty flags, before setCategories or with no groups, mean no rows.
        if (expandedFlags.size() == 0) {
            return 0;
        }
        for (int i = 0; i < dataTrees.size(); i++) {
            if (expandedFlags.get(i)) {
                position = position + dataTrees.get(i).getSubItems().size() + 1;
            } else {
                position++;
            }
        }
        return position;
    }

    //根据总的position 确定对应的 group 和 child
    private CategoryPosition locate(int position) {
        // As the loop reaches group i, tmp holds the flat position of that group's row. If tmp
        // equals position, the row is that group. If tmp has passed position, the row is a child
        // of the previous group, at an offset equal to position minus that group's first child
        // position. For example, with flags [true, false] and 3 children in group 0, position 2
        // stops at i = 1 with tmp = 4, giving group 0, child 2 - (4 - 3) = 1.
        CategoryPosition pos = new CategoryPosition();
        int tmp = 0;
        int i = 0;
        for (; i < expandedFlags.size(); i++) {
            if (tmp == position) {
                //group position
                pos.setType(CategoryPosition.TYPE_GROUP);
                pos.setGroupPosition(i);
                break;
            } else if (tmp > position) {
                //child position
                pos.setType(CategoryPosition.TYPE_CHILD);
                pos.setGroupPosition(i - 1);
                pos.setChildPosition(position - (tmp - dataTrees.get(i - 1).getSubItems().size()));
                break;
            } else {
                tmp++;
                if (expandedFlags.get(i)) {
                    tmp += dataTrees.get(i).getSubItems().size();
                }
            }
        }
        //position lies among the children of the last group
        if (i >= expandedFlags.size()) {
            // When the loop runs out, tmp equals the total row count, so the same offset gives a
            // child of the last group. For example, with flags [false, true] and 2 children in
            // group 1, position 3 ends with tmp = 4, giving child 3 - (4 - 2) = 1.
            pos.setGroupPosition(i - 1);
            pos.setType(CategoryPosition.TYPE_CHILD);
            pos.setChildPosition(position - (tmp - dataTrees.get(i - 1).getSubItems().size()));
        }
        return pos;
    }

    //列表位置对应的类型、group 和 child
    private static class CategoryPosition {

        /**
         * This is locate's result: the row type, the group index, and a child index that stays -1
         * for a group row.
         */
        public static final int TYPE_GROUP = 0;
        public static final int TYPE_CHILD = 1;

        private int type;
        private int groupPosition = 0;
        private int childPosition = -1;

        public int getType() {
            return type;
        }

        public int getGroupPosition() {
            return groupPosition;
        }

        public int getChildPosition() {
            return childPosition;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setGroupPosition(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        public void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }
    }

    /**
     * Returns the flat position of a group's row by counting each earlier group's row plus its
     * children when expanded. For example, with groups of 2 and 3 children and group 0 expanded,
     * group 1 sits at 1 + 2 = 3.
     */
    public int getFlatIndex(int groupPosition) {
        int i=0;
        for (int index=0; index<groupPosition; index++) {
            i++;
            if (expandedFlags.get(index)) {
                i+=dataTrees.get(index).getSubItems().size();
            }
        }
        return i;
    }

    public static class GroupCategoryViewHolder extends RecyclerView.ViewHolder {

        IconRowBinding2 binding;

        public GroupCategoryViewHolder(IconRowBinding2 itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    public static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        TextAndViewBinding binding;

        public SubCategoryViewHolder(TextAndViewBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Replaces the tree and rebuilds both flag lists, so all previous expand and select flags are
     * lost. Group 0 starts expanded and flagged, while the beans keep whatever selected state they
     * arrive with.
     */
    public void setCategories(List<DataTree> categories) {
        dataTrees.clear();
        dataTrees.addAll(categories);
        //初始化用户展开标记
        expandedFlags.clear();
        selectedFlags.clear();
        initFlags(expandedFlags);
        notifyDataSetChanged();
    }

    /**
     * The id is the flat position, so it changes whenever groups expand or collapse.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * onGroupClick receives the group bean and its index in the tree. onChildClick receives the
     * child bean after it has been marked selected.
     */
    public interface OnCategoryClickListener {

        void onGroupClick(CategoryBean categoryBean, int index);

        void onChildClick(ChildCategoriesBean childCategoriesBean);
    }
}
