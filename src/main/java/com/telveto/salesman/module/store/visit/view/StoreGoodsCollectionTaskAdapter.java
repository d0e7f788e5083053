/*
 * Shows store goods-collection tasks as one flat list. Each group gives a rule header row,
 * followed by one row per goods item only while that rule is expanded. getItemAt and getDataCount
 * both walk the groups in order and read the same expand flags, so they always agree on how many
 * rows exist and what sits at each position. Any change to a rule's expand flag must be followed
 * by notifyDataSetChanged, and the header's click handler does this itself. View type -2 selects
 * the rule layout and every other type selects the goods layout.
 */
package com.telveto.salesman.module.store.visit.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageThreeTextBinding;
import app.databinding2.PurchaseBinding;
import app.store.visit.map.GoodsCollectionRuleViewModel;
import app.store.visit.map.StoreGoodsSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoods;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroup;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsCollectionTaskAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Filled only by setGroups, which copies the caller's groups into this list instead of keeping
     * the caller's list.
     */
    private List<StoreGoodsCollectionTaskGroup> groups = new ArrayList<>();

    /**
     * Read at bind time, so a listener set after a rule row is bound reaches that row only when it
     * is bound again.
     */
    private OnRuleClickListener listener;

    public interface OnRuleClickListener {
        void onRuleClick(StoreGoodsCollectionTaskRule rule);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // -2 marks a rule header row
        if (viewType == -2) {
            return new RuleViewHolder(inflateBinding(parent, R.layout.item_store_goods_collection_task));
        }
        // Any view type other than -2, including whatever the base class reports for goods rows,
        // gets the goods layout.
        return new GoodsViewHolder(inflateBinding(parent, R.layout.item_store_goods_collection_task_goods));
    }

    public void setGroups(List<StoreGoodsCollectionTaskGroup> groups) {

        // Clearing first means a null or empty argument leaves no rows rather than the previous
        // groups.
        this.groups.clear();
        if (groups != null && !groups.isEmpty()) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    /**
     * Walks groups counting visible rows until the count reaches the position. With group A
     * expanded with two goods and group B collapsed, 0 is A's rule, 1 and 2 are A's goods, and 3
     * is B's rule.
     */
    public Object getItemAt(int position) {
        int size = groups.size();
        int currentPosition = 0;
        for (int i = 0; i < size; i++) {
            if (currentPosition == position) {
                return groups.get(i).getRuleDetail();
            } else {
                ++currentPosition;
                // Goods of a collapsed rule are skipped entirely and take up no positions.
                if (groups.get(i).getRuleDetail().isExpand()) {
                    List<StoreGoodsCollectionTaskGoods> goodsList = groups.get(i).getGoodsList();
                    int goodsSize = goodsList.size();
                    for (int j = 0; j < goodsSize; j++) {
                        if (currentPosition == position) {
                            return goodsList.get(j);
                        } else {
                            ++currentPosition;
                        }
                    }
                }
            }
        }
        // A position past the last visible row yields null, which bindHolder treats as nothing to
        // bind.
        return null;
    }

    public void setOnRuleClickListener(OnRuleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        // Counts one header per group plus the goods of expanded groups, so the example above
        // gives 4.
        int count = 0;
        for (StoreGoodsCollectionTaskGroup group : groups) {
            count += 1;
            if (group.getRuleDetail().isExpand()) {
                count += group.getGoodsList().size();
            }
        }
        return count;
    }

    @Override
    public int getDataViewType(int position) {
        Object item = getItemAt(position);
        // Only rule objects get -2; goods rows and out-of-range positions fall back to the base
        // type.
        if (item != null && item instanceof StoreGoodsCollectionTaskRule) {
            return -2;
        }
        return super.getDataViewType(position);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {

        Object item = getItemAt(position);
        if (item == null) {
            return;
        }

        if(getDataViewType(position) == -2) {
            // The holder receives the inverse of the rule's expand flag as its second argument.
            StoreGoodsCollectionTaskRule rule = (StoreGoodsCollectionTaskRule) item;
            ((RuleViewHolder)holder).bindRule(rule, !rule.isExpand());
        } else {
            // A goods row counts as last when it ends the list or the next row is a rule. In the
            // example, position 2 is followed by B's rule, so it is bound with false.
            boolean isLastOne = ((position + 1) >= getDataCount()) || (getDataViewType(position + 1) == -2);
            ((GoodsViewHolder)holder).bindGoods((StoreGoodsCollectionTaskGoods) item, !isLastOne);
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageThreeTextBinding binding;

        GoodsViewHolder(ImageThreeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Creates the view model once per holder and reuses it on later binds. The divider flag
         * goes through setChecked.
         */
        void bindGoods(StoreGoodsCollectionTaskGoods goods, boolean showDivider) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreGoodsSelector());
            }
            binding.getViewModel().toggleGoods(goods);
            binding.getViewModel().setChecked(showDivider);
        }
    }

    class RuleViewHolder extends RecyclerView.ViewHolder {
        PurchaseBinding binding;

        RuleViewHolder(PurchaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindRule(StoreGoodsCollectionTaskRule goods, boolean expand) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new GoodsCollectionRuleViewModel());
            }
            // The whole list is refreshed because expanding or collapsing shifts the position of
            // every later row.
            binding.bannerView.getRoot().setOnClickListener(view -> {
                goods.setExpand(!goods.isExpand());
                notifyDataSetChanged();
            });
            binding.getViewModel().selectRule(goods);
            binding.getViewModel().setExpanded(expand);
            // Without a listener the text view keeps no click handler from this bind.
            if (listener != null) {
                binding.bannerView.textView.setOnClickListener(view -> {
                    listener.onRuleClick(goods);
                });
            }
        }
    }
}
