/*
 * Builds one flat, mixed list for a ranking screen from String section titles and EmployeeRank
 * rows, and picks each view type from the entry's class. setRank lays out an optional "last three"
 * section, then a ranking title, the caller's own rank flagged as the target employee, and the
 * rest of the ranking. Row binding looks at the previous entry to choose the top gap and
 * separator. The order and sales flags are copied into each row's view model when that model is
 * created. The adapter works through its base class's data-level hooks rather than the plain
 * RecyclerView ones.
 */
package com.telveto.salesman.module.achievement.view;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.achievement.viewmodel.RankItemViewModel;
import app.databinding2.TextViewBinding;
import app.databinding2.ThreeTextBinding;
import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.achievement.AchievementRank;
import com.telveto.salesman.model.bean.achievement.EmployeeRank;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * View type for the String title entries.
     */
    private static final int TYPE_TITLE = -2;
    /**
     * View type for the EmployeeRank entries.
     */
    private static final int TYPE_ITEM = 4097;

    /**
     * Holds both Strings and EmployeeRank objects, and getDataViewType tells them apart by class.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Read only when a row's view model is first created, so set both flags before rows are bound.
     * The setters return this for chaining.
     */
    private boolean orderRank;
    private boolean salesRank;

    public RankAdapter setOrderRank(boolean orderRank) {
        this.orderRank = orderRank;
        return this;
    }

    public RankAdapter setSalesRank(boolean salesRank) {
        this.salesRank = salesRank;
        return this;
    }

    /**
     * Example: three "last three" ranks, an own rank and ten ranked employees give 16 entries:
     * title, 3 ranks, title, own rank, 10 ranks. A null rank leaves the list empty.
     */
    public void setRank(AchievementRank rank) {
        items.clear();
        if (rank != null) {
            if (!rank.isLastThreeRankListEmpty()) {
                items.add(FormatUtils.getString(R.string.ach_last_three));
                items.addAll(rank.getLastThreeRankList());
            }

            // The ranking title appears if there is either an own rank or a ranking list.
            if (rank.getMyRank() != null || !rank.isRankListEmpty()) {
                items.add(FormatUtils.getString(R.string.ach_rank));
            }

            if (rank.getMyRank() != null) {
                EmployeeRank myRank = rank.getMyRank();
                // This marks the caller's object itself. The flag drives the highlight and how the
                // next row is drawn.
                myRank.setTargetEmployee(true);
                items.add(myRank);
            }

            if (!rank.isRankListEmpty()) {
                items.addAll(rank.getRankList());
            }
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing. Binding relies on this when it
        // looks at position -1 for the first row.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new RankTitleViewHolder((TextViewBinding) inflateBinding(parent, R.layout.item_salesman_achievement_rank_title));
            case TYPE_ITEM:
                return new RankItemViewHolder((ThreeTextBinding) inflateBinding(parent, R.layout.item_salesman_achievement_rank));
            default:
                return null;
        }
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getDataViewType(int position) {
        Object item = getItem(position);
        if (item != null) {
            if (item instanceof EmployeeRank) {
                return TYPE_ITEM;
            } else if (item instanceof String) {
                return TYPE_TITLE;
            }
        }
        // Null entries and entries of other classes fall back to the base adapter's type.
        return super.getDataViewType(position);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        switch (getDataViewType(position)) {
            case TYPE_TITLE:
                // The first title has no divider above it.
                boolean showDivider = position != 0;
                ((RankTitleViewHolder) holder).bind((String) item, showDivider);
                break;
            case TYPE_ITEM:
                // the gap and flags depend on whether the previous row is the highlighted own rank
                int lastIndex = position - 1;
                // For the first entry lastIndex is -1. getItem then gives null, and the type comes
                // from the base adapter.
                int lastItemViewType = getDataViewType(lastIndex);
                Object lastItem = getItem(lastIndex);
                // The type check guards the cast, since only EmployeeRank entries get TYPE_ITEM.
                boolean lastIsTargetEmployee = lastItem != null && lastItemViewType == TYPE_ITEM
                        && ((EmployeeRank) lastItem).isTargetEmployee();
                // After a title the gap shows. Right after the own rank the gap is hidden and the
                // separator flag is true. After an ordinary row the gap shows again.
                boolean showTopGap = lastItemViewType == TYPE_TITLE || !lastIsTargetEmployee;
                ((RankItemViewHolder) holder).bind((EmployeeRank) item, showTopGap, lastIsTargetEmployee);
                break;
        }
    }

    class RankItemViewHolder extends RecyclerView.ViewHolder {
        ThreeTextBinding binding;

        RankItemViewHolder(ThreeTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EmployeeRank rank, boolean showTopGap, boolean lastIsTargetEmployee) {
            // A view model is created once per holder and reused. Changing the adapter's flags
            // later does not reach holders that already have one.
            if (binding.getViewModel() == null) {
                RankItemViewModel viewModel = new RankItemViewModel();
                viewModel.setDisplayFlags(salesRank, orderRank);
                binding.setViewModel(viewModel);
            }

            // Both branches set every colour and paint flag, so a recycled holder does not keep
            // the highlight of the row it showed before.
            if (rank.isTargetEmployee()) {
                binding.tvFirst.setTextColor(ViewUtils.getColorById(R.color.c7));
                binding.tvSecond.setTextColor(ViewUtils.getColorById(R.color.c5));
                binding.tvThird.setTextColor(ViewUtils.getColorById(R.color.c7));
                // setFlags replaces all paint flags, so anti-aliasing has to be set again together
                // with bold.
                binding.tvSecond.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                binding.tvThird.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                binding.tvFirst.setTextColor(ViewUtils.getColorById(R.color.c5));
                binding.tvSecond.setTextColor(ViewUtils.getColorById(R.color.c3));
                binding.tvThird.setTextColor(ViewUtils.getColorById(R.color.c5));
                binding.tvSecond.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                binding.tvThird.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }

            binding.getViewModel().setFirstVisible(showTopGap);
            binding.getViewModel().setSecondVisible(lastIsTargetEmployee);
            binding.getViewModel().bind(rank);
        }
    }

    class RankTitleViewHolder extends RecyclerView.ViewHolder {
        TextViewBinding binding;

        RankTitleViewHolder(TextViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String title, boolean showDivider) {
            binding.textView.setText(title);
            // GONE removes the divider's space as well as hiding it.
            binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }
}
