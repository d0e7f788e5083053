/*
 * Feeds a RecyclerView from one mixed list of title, goods-row and foot beans, and turns each
 * bean's class into one of three view types. getItemViewType maps the class to a type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the bean
 * back and hands it to that holder. Each goods row hosts a nested horizontal list run by
 * RecommendGoodsAdapter. The ObservableLong given to the constructor is shared by every title view
 * model this adapter creates.
 */
package com.telveto.salesman.module.norrorel.view;

import android.view.ViewGroup;

import androidx.databinding.ObservableLong;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemViewModelBinding;
import app.databinding2.PromotionGoodsListBindingBase;
import app.databinding2.QuadTextBinding;
import app.norrorel.viewmodel.TempRecommendFootViewModel;
import app.norrorel.viewmodel.TempRecommendTitleViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.Promotion;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.TempNorroRelFootBean;
import com.telveto.salesman.model.bean.recommend.TempNorroRelRecyclerViewBean;
import com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NorroRelAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View-type tags returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct from each other.
     */
    private static final int TEMP_RECOMMEND_TITLE_TYPE = 0x1001;
    private static final int TEMP_RECOMMEND_RECYCLERVIEW_TYPE = 0x1002;
    private static final int TEMP_RECOMMEND_FOOT_TYPE = 0x1003;

    /**
     * Selection state handed to every TempRecommendTitleViewModel this adapter builds, so all
     * title rows share one object.
     */
    private ObservableLong selectedTab = new ObservableLong();

    /**
     * The adapter's own copy of the rows; only setDataList replaces its contents.
     */
    private List<Object> dataList = new ArrayList<>();

    public NorroRelAdapter(ObservableLong selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * 根据不同的type 进入不同的viewhodler
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each viewType case inflates its layout through the base adapter's inflate helper and
        // wraps the binding in the holder class that onBindViewHolder later casts to.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TEMP_RECOMMEND_TITLE_TYPE:{
                QuadTextBinding titleBinding = inflate(parent, R.layout.item_system_recommend_activity_title);
                holder = new TitleViewHolder(titleBinding);
                break;
            }
            case TEMP_RECOMMEND_RECYCLERVIEW_TYPE:{
                PromotionGoodsListBindingBase recyclerBinding = inflate(parent, R.layout.item_system_recommend_recyclerview);
                holder = new RecyclerViewHolder(recyclerBinding);
                break;
            }
            case TEMP_RECOMMEND_FOOT_TYPE:{
                ItemViewModelBinding footBinding = inflate(parent, R.layout.item_system_recommend_foot);
                holder = new FootViewHolder(footBinding);
                break;
            }
        }
        return holder;
    }

    /**
     * Copies the caller's elements into dataList, so later changes to the caller's list are not
     * seen until the next call. A null or empty list just clears the adapter, and every row is
     * redrawn.
     */
    public void setDataList(List<Object> list) {
        dataList.clear();
        if (list != null && !list.isEmpty())
            dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean's runtime class, checked as title, then goods row, then
        // foot; any other object falls back to the base adapter's type.
        Object o = dataList.get(position);
        if (o instanceof TempNorroRelTitleBean)
            return TEMP_RECOMMEND_TITLE_TYPE;
        if (o instanceof TempNorroRelRecyclerViewBean)
            return TEMP_RECOMMEND_RECYCLERVIEW_TYPE;
        if (o instanceof TempNorroRelFootBean)
            return TEMP_RECOMMEND_FOOT_TYPE;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-derives the type from the bean at this position, so each cast below matches the
        // holder that onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case TEMP_RECOMMEND_TITLE_TYPE:{
                TempNorroRelTitleBean data = (TempNorroRelTitleBean) dataList.get(position);
                ((TitleViewHolder)holder).bind(data);
                break;
            }
            case TEMP_RECOMMEND_RECYCLERVIEW_TYPE:{
                // The goods-row bean is unpacked into its goods list, promotion and showMore flag,
                // which the nested adapter takes together.
                TempNorroRelRecyclerViewBean data = (TempNorroRelRecyclerViewBean) dataList.get(position);
                ((RecyclerViewHolder)holder).bind(data.getGoodsList(), data.getPromotion(), data.isShowMore());
                break;
            }
            case TEMP_RECOMMEND_FOOT_TYPE:{
                TempNorroRelFootBean data = (TempNorroRelFootBean) dataList.get(position);
                ((FootViewHolder)holder).bind(data);
                break;
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        private QuadTextBinding titleBinding;

        public TitleViewHolder(QuadTextBinding titleBinding) {
            super(titleBinding.getRoot());
            this.titleBinding = titleBinding;
        }

        /**
         * The view model is created on first bind only and kept on the binding, so a recycled
         * holder reuses it and just receives the new bean through toggleSelect.
         */
        void bind(TempNorroRelTitleBean titleBala) {
            if (titleBinding.getViewModel() == null)
                titleBinding.setViewModel(new TempRecommendTitleViewModel(selectedTab));
            titleBinding.getViewModel().toggleSelect(titleBala);
        }
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        PromotionGoodsListBindingBase recyclerBinding;

        public RecyclerViewHolder(PromotionGoodsListBindingBase recyclerBinding) {
            super(recyclerBinding.getRoot());
            this.recyclerBinding = recyclerBinding;
        }

        void bind(List<RecommendGoods> goodsList, Promotion promotion, boolean showMore) {
            // The first bind of this holder sets up the nested list with a horizontal
            // LinearLayoutManager and a RecommendGoodsAdapter with stable ids. Later binds,
            // including after recycling, skip this and reuse the same adapter.
            if (recyclerBinding.recyclerView.getAdapter() == null) {
                RecommendGoodsAdapter adapter = new RecommendGoodsAdapter();
                adapter.setHasStableIds(true);
                recyclerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerBinding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerBinding.recyclerView.setAdapter(adapter);
            }

            // The cast holds because the only adapter set on this nested list is the one created
            // above.
            RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) recyclerBinding.recyclerView.getAdapter();
            adapter.setData(goodsList, promotion, showMore);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        private ItemViewModelBinding footBinding;

        public FootViewHolder(ItemViewModelBinding footBinding) {
            super(footBinding.getRoot());
            this.footBinding = footBinding;
        }

        /**
         * Same lazy pattern as the title row: one TempRecommendFootViewModel per holder, refreshed
         * with each bean bound to it.
         */
        void bind(TempNorroRelFootBean footBala) {
            if (footBinding.getViewModel() == null)
                footBinding.setViewModel(new TempRecommendFootViewModel());
            footBinding.getViewModel().toggleSelect(footBala);
        }
    }
}
