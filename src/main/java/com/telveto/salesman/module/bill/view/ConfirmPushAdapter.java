/*
 * Lists recommended goods grouped under coloured push-type headers and keeps a goods count, an
 * original total and a discount text in step as quantities change or goods are deleted. The three
 * text fields and the empty flag come from the caller, so any layout bound to them sees each
 * update. A quantity change is stored in the RecommendGoods, the texts are recomputed, and the
 * goods is sent to the cart through ScanMatchViewModel. A delete asks for confirmation, removes
 * the goods from the cart and from the list, raises the empty flag when the remaining count
 * reaches zero, and then calls the activity's releasePresenter.
 */
package com.telveto.salesman.module.bill.view;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AmountItemBinding6;
import app.databinding2.ItemConfirmPushTypeBinding;
import app.bill.viewmodel.RecommendGoodsViewModel2;
import app.store.recommend.viewmodel.ScanMatchViewModel;
import app.helper.FormatUtils;

import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.PushTypeBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountNewWidget;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
  * @Description: 建议订单提交确认页Adapter
  */
public class ConfirmPushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These initial instances are replaced in the constructor by the caller's fields;
     * updateTotalCount and updatePriceText write to them.
     */
    public ObservableField<String> countText = new ObservableField<>();
    public ObservableField<String> discountText = new ObservableField<>();
    public ObservableField<String> originTotalText = new ObservableField<>();

    private List<Object> items = new ArrayList<>();
    private ObservableBoolean emptyState;
    /**
     * Used only to call releasePresenter after a deletion.
     */
    private CorfirmPushActivity activity;

    public ConfirmPushAdapter(ObservableField<String> countText, ObservableBoolean emptyState,
                              ObservableField<String> discountText, ObservableField<String> originTotalText,
                              CorfirmPushActivity activity) {
        this.countText = countText;
        this.emptyState =emptyState;
        this.discountText = discountText;
        this.originTotalText = originTotalText;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemType(position)) {
            case ITEM_PUSH_TITLE:
                // Debug log of the header's type string.
                Logger.d("----ITEM_PUSH_TITLE%S", ((PushTypeBean) items.get(position)).getTypeString());
                PushTypeViewHolder pushTypeViewHolder = (PushTypeViewHolder) holder;
                pushTypeViewHolder.binding.titleView.setText(((PushTypeBean)items.get(position)).getTitle());
                // getColor is used directly as a colour value, not as a resource id.
                pushTypeViewHolder.binding.getRoot().setBackgroundColor(((PushTypeBean)items.get(position)).getColor());
                break;
            case ITEM_PUSH_GOODS:
                RecommendGoods recommendGoods = (RecommendGoods) items.get(position);
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                goodsViewHolder.bindGoods(recommendGoods);
                // The first cart state shown comes from the quantity already stored in the goods.
                goodsViewHolder.updateCartState(recommendGoods, recommendGoods.getQuantity());

                // Listeners are set again on every bind, replacing those left by the item a
                // recycled holder showed before.
                goodsViewHolder.binding.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final MessageDialog dialog = new MessageDialog((Activity) goodsViewHolder.binding.getRoot().getContext());
                        dialog.setTitle(R.string.delete_goods_prompt_title);
                        dialog.setLeftButton(R.string.cancel, null);
                        dialog.setRightButton(R.string.sure, view1 -> {
                            // The goods leaves the shared cart first, then the local list.
                            ScanMatchViewModel.removeFromCart(recommendGoods);
                            Logger.d("---->clcik%s=%s=%s=%s", items.size(), holder.getAdapterPosition(), holder.getLayoutPosition(),position);
                            // Removes the entry at holder.getAdapterPosition(), read when the confirm button is
                            // tapped, not the position captured at bind time.
                            items.remove(holder.getAdapterPosition());
                            // updateTotalCount runs on the shortened list and also refreshes
                            // countText; at zero, the headers are dropped too and emptyState is
                            // raised.
                            if (updateTotalCount() <= 0) {
                                items.clear();
                                emptyState.set(true);
                            }
                            // Totals are computed after the removal, so they no longer include the
                            // deleted goods (or are zero after the clear).
                            updatePriceText();
                            activity.releasePresenter();

                        });
                        dialog.show();
                    }
                });
                goodsViewHolder.binding.amountWidget.setAmountNewWidgetListener(new AmountNewWidget.OnAmountChangeListener() {
                    @Override
                    public void onAmountChanged(int amount) {
                        final RecommendGoods goods = (RecommendGoods) items.get(position);
                        // The quantity must be stored before the totals are recomputed, because
                        // both loops read getQuantity from the items.
                        goods.setQuantity(amount);
                        updateTotalCount();
                        updatePriceText();
                        ((GoodsViewHolder) holder).updateCartState(goods, goods.getQuantity());
                        // The cart is updated after the local state and texts.
                        ScanMatchViewModel.updateCartGoods(goods);
                    }
                });

                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Elements that are neither headers nor goods have type -1, which falls to the default
            // branch and gets null.
            case ITEM_PUSH_TITLE:
                ItemConfirmPushTypeBinding typeBinding =DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_confirm_push_type, parent, false);
                return new PushTypeViewHolder(typeBinding);
            case ITEM_PUSH_GOODS:
                AmountItemBinding6 goodsBinding =DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_confirm_push_goods, parent, false);
                return new GoodsViewHolder(goodsBinding);
            default:
                return null;
        }
    }

    /**
     * The argument must not be null; elements are copied and every row rebinds, but the count and
     * price texts are not recomputed here.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Header elements are skipped. Example: price 10, actually price 8, sales unit factor 6 and
     * quantity 2 add (10 - 8) * 6 * 2 = 24 to the discount, and getActuallySalesUnitFactorPrice()
     * * 2 to the original total; both are formatted with formatRmb into string resources.
     */
    public void updatePriceText() {
        double originTotal = 0;
        double discount = 0;
        for (Object item : items) {
            if (item instanceof RecommendGoods) {
                RecommendGoods goods = (RecommendGoods) item;
                double unitDeltaPrice = goods.getPrice() - goods.getActuallyPrice();
                discount += unitDeltaPrice * goods.getSalesUnitFactor() * goods.getQuantity();
                originTotal += goods.getActuallySalesUnitFactorPrice() * goods.getQuantity();
            }
        }

        originTotalText.set(FormatUtils.getString(R.string.goods_origin_total_price, FormatUtils.formatRmb(originTotal)));
        discountText.set(FormatUtils.getString(R.string.goods_discount_price, FormatUtils.formatRmb(discount)));
    }

    /**
     * Also decides the view type; any element other than a header or goods gives -1.
     */
    public int getItemType(int position) {
        Object item = items.get(position);
        if (item instanceof PushTypeBean) {
            return ITEM_PUSH_TITLE;
        } else if (item instanceof RecommendGoods) {
            return ITEM_PUSH_GOODS;
        } else {
            return -1;
        }
    }

    /**
     * Sums quantities rather than rows: goods with quantities 3 and 2 give 5. The result is
     * returned so that deletion can test it against zero.
     */
    public int updateTotalCount() {
        int goodsCount = 0;
        // 计算商品数目
        for (Object item : items) {
            if (item instanceof RecommendGoods) {
                goodsCount += ((RecommendGoods) item).getQuantity();
            }
        }

        countText.set(FormatUtils.getString(R.string.goods_count_format, goodsCount));
        return goodsCount;
    }

    /**
     * Ids are positions, so they follow the row slot rather than the goods.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private static final int ITEM_PUSH_TITLE = 1;
    private static final int ITEM_PUSH_GOODS = 2;

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        AmountItemBinding6 binding;

        public GoodsViewHolder(@NonNull AmountItemBinding6 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // setFlags replaces all paint flags, so subtitleText always draws anti-aliased,
            // struck-through text.
            this.binding.subtitleText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        void bindGoods(RecommendGoods goods) {
            // The view model is created once per holder and needs an Activity context; later binds
            // only pass in the new goods.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new RecommendGoodsViewModel2((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().toggleGoods(goods);
        }

        /**
         * This method also creates the view model if needed, so it works before or after
         * bindGoods. The amount is passed separately so the change listener can show a new
         * quantity.
         */
        void updateCartState(RecommendGoods goods, int amount) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new RecommendGoodsViewModel2((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().isOpen.set(goods.isShowAddToCartProgress(amount));
            binding.getViewModel().statusText.set(goods.getShowCountToast(amount, false));
        }
    }

    class PushTypeViewHolder extends RecyclerView.ViewHolder {
        ItemConfirmPushTypeBinding binding;
        public PushTypeViewHolder(@NonNull ItemConfirmPushTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
