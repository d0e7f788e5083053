/*
 * Renders one RecyclerView of mixed rows (section titles, nested brand grids and recommended
 * goods), choosing each row's layout from the runtime type of its element in items. setItems
 * replaces the list and rebinds everything. getItemViewType maps an element to a view type,
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder casts the
 * element and hands it to the matching holder. Each brand row holds its own BrandAdapter, which
 * reports clicks to this adapter's onBrandClick, which passes them on to the BrandSelectListener
 * given to the constructor.
 */
package com.telveto.salesman.module.bill.view;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.LabelItemBinding;
import app.databinding2.RecyclerBinding2;
import app.databinding2.TextBinding4;
import app.bill.viewmodel.BillRecommendViewModel2;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.category.RecommendBrand;
import com.telveto.salesman.model.bean.category.TempTextViewBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 推销单列表Apapter
 */
public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BrandAdapter.OnBrandClickListener{
    /**
     * View type ids; they only need to differ from each other and from the superclass default
     * returned for unknown elements.
     */
    private static final int TYPE_TITLE = 4352;
    private static final int TYPE_BRAND = 4353;
    private static final int TYPE_GOODS = 4354;

    /**
     * A TempTextViewBean becomes a title row, any List becomes a brand grid whose elements are
     * cast to RecommendBrand, and a RecommendGoods becomes a goods row.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * May be null, in which case brand clicks are dropped.
     */
    private BrandSelectListener listener;

    public CategoryAdapter2(BrandSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBrandClick(RecommendBrand brand) {
        if (listener != null) {
            listener.onBrandSelected(brand);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The instanceof chain decides the row type; elements of any other type get the superclass
        // default type, for which onCreateViewHolder returns null.
        if (item instanceof TempTextViewBean) {
            return TYPE_TITLE;
        } else if (item instanceof List) {
            return TYPE_BRAND;
        } else if (item instanceof RecommendGoods) {
            return TYPE_GOODS;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same element, so each cast below matches the holder
        // created for that type.
        int itemViewType = getItemViewType(position);
        Object item = items.get(position);
        switch (itemViewType) {
            case TYPE_TITLE:
                ((CategoryTitleHolder) holder).bindTitle(((TempTextViewBean)item).getTitle());
                break;
            case TYPE_BRAND:
                ((CategoryBrandHolder) holder).bindBrands((List<RecommendBrand>) item);
                break;
            case TYPE_GOODS:
                ((CategoryGoodsHolder) holder).bindGoods((RecommendGoods)item);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                // The cast sets the generic type T of inflateBinding; it must match the binding
                // class generated for the layout.
                return new CategoryTitleHolder((TextBinding4) inflateBinding(parent, R.layout.item_category_title));
            case TYPE_BRAND:
                RecyclerBinding2 brandBinding = inflateBinding(parent, R.layout.item_category_recommend_brand);
                return new CategoryBrandHolder(brandBinding);
            case TYPE_GOODS:
                return new CategoryGoodsHolder((LabelItemBinding) inflateBinding(parent, R.layout.item_category_goods));
            default:
                return null;
        }
    }

    /**
     * A null or empty argument leaves the adapter empty; elements are copied into the adapter's
     * own list, so later edits to the caller's list show only after another setItems call.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; T is inferred from
     * the assignment or cast at the call site.
     */
    public <T extends ViewDataBinding> T inflateBinding(ViewGroup parent, int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
    }

    /**
     * Ids are positions, so an id stays with a row only while no rows are inserted or removed
     * ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class CategoryTitleHolder extends RecyclerView.ViewHolder {

        TextBinding4 binding;
        public CategoryTitleHolder(TextBinding4 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindTitle(String title) {
            binding.textView.setText(title);
        }
    }

    public class CategoryBrandHolder extends RecyclerView.ViewHolder {

        RecyclerBinding2 binding;

        public CategoryBrandHolder(RecyclerBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Without an item animator, data swaps in the nested grid are drawn without change
            // animations.
            this.binding.recyclerView.setItemAnimator(null);
        }

        void bindBrands(List<RecommendBrand> data) {
            // The nested adapter and its 3-column grid are created once per holder; a recycled
            // holder keeps them and only swaps the data list.
            if (binding.recyclerView.getAdapter() == null) {
                // Passing the outer adapter as listener sends every brand click in this grid to
                // onBrandClick.
                BrandAdapter adapter = new BrandAdapter(CategoryAdapter2.this);
                adapter.setHasStableIds(true);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 3));
                binding.recyclerView.setAdapter(adapter);
            }
            ((BrandAdapter) binding.recyclerView.getAdapter()).setDataList(data);
        }
    }

    public class CategoryGoodsHolder extends RecyclerView.ViewHolder {
        LabelItemBinding binding;

        public CategoryGoodsHolder(LabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // setFlags replaces all paint flags, leaving only anti-aliasing and strike-through, so
            // tvValue always draws struck-through text.
            this.binding.tvValue.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        void bindGoods(RecommendGoods goods) {
            // The view model is created once per holder and needs the row's context to be a
            // BaseActivity; later binds reuse it and only pass the new goods.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BillRecommendViewModel2((BaseActivity) binding.getRoot().getContext()));
            }
            binding.getViewModel().selectGoods(goods);
        }
    }

    /**
     * Receives the brand clicked in any nested brand grid.
     */
    public interface BrandSelectListener {
        void onBrandSelected(RecommendBrand brand);
    }
}
