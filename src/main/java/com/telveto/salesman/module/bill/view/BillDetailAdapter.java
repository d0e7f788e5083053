/*
 * Lays out a bill's content rows in one flat list: goods first, then packages, then one
 * money-summary row at the end, with the header handled by BaseRecyclerAdapter. setData replaces
 * both lists and redraws, and the row position decides both the row type and the index into the
 * lists. Each view holder creates its selector view model on first bind, passing the shared
 * foldState flag, and re-feeds it through a toggle call on every bind, so recycled rows keep their
 * view model. Package rows hold a nested goods list with its own adapter.
 */
package com.telveto.salesman.module.bill.view;

import android.graphics.Paint;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageLayoutBinding;
import app.databinding2.ImageTextBinding3;
import app.databinding2.OrderListBinding2;
import app.bill.viewmodel.BillDetailSelector;
import app.bill.viewmodel.BillMainSelector;
import app.bill.viewmodel.PackageSelector;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillDetail;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.model.bean.goods.Package;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View type ids for the three row kinds; creation and binding switch on them, so they must
     * stay distinct.
     */
    private static final int BILL_GOODS        = 4097;
    private static final int BILL_MONEY_INFO   = 4098;
    private static final int BILL_PACKAGE      = 4099;

    /** Goods rows, shown before the packages. */
    private List<BillDetail> details = new ArrayList<>();
    /** Package rows, shown after the goods. */
    private List<Package> packages = new ArrayList<>();

    private BillMain billMain;

    /**
     * Handed to every selector view model; the constructor replaces this default instance with the
     * caller's observable, so all rows and the caller observe the same object.
     */
    public ObservableBoolean foldState = new ObservableBoolean();

    public BillDetailAdapter(ObservableBoolean cancelable) {
        this.foldState = cancelable;
    }

    /**
     * Copies the entries into the adapter's own lists instead of keeping the caller's references,
     * so null or empty input leaves an empty list; billMain is stored as given and may be null.
     */
    public void setData(BillMain billMain, List<BillDetail> details, List<Package> packages) {
        this.billMain = billMain;
        this.details.clear();
        if (details != null && !details.isEmpty()) {
            this.details.addAll(details);
        }
        this.packages.clear();
        if (packages != null && !packages.isEmpty()) {
            this.packages.addAll(packages);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case BILL_GOODS:
                return new GoodsViewHolder((ImageTextBinding3) inflateBinding(parent, R.layout.item_bill_detail_goods));
            case BILL_MONEY_INFO:
                return new MoneyInfoViewHolder((ImageLayoutBinding) inflateBinding(parent, R.layout.item_bill_detail_money_info));
            case BILL_PACKAGE:
                return new PackageViewHolder((OrderListBinding2) inflateBinding(parent, R.layout.item_bill_detail_pack));
        }
        return null;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getContentItemViewType(position);
        switch (type) {
            case BILL_GOODS:
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                // With 3 goods, only position 2 is passed as the last goods row.
                boolean isLast = position == details.size() - 1;
                goodsViewHolder.bind(details.get(position), isLast);
                break;

            case BILL_MONEY_INFO:
                MoneyInfoViewHolder moneyInfoViewHolder = (MoneyInfoViewHolder) holder;
                moneyInfoViewHolder.bind(billMain);
                break;

            case BILL_PACKAGE:
                PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
                // Package positions come after the goods, so with 3 goods and 2 packages,
                // positions 3 and 4 map to packages 0 and 1.
                packageViewHolder.bind(packages.get(position - details.size()));
                break;
        }
    }

    /** Goods and packages plus one trailing money summary row, or nothing when both are empty. */
    @Override
    public int getContentItemCount() {
        final int count = details.size() + packages.size();
        // For example, 3 goods and 2 packages give 6 rows, the sixth being the money summary; with
        // no content the count is 0, so a summary row never appears alone.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getContentItemViewType(int position) {
        // The summary check runs first because the last position would otherwise be classed as
        // goods or package; with 2 goods and no packages, position 2 is the summary.
        if (position == getContentItemCount() - 1) {
            return BILL_MONEY_INFO;
        } else if (position < details.size()) {
            return BILL_GOODS;
        } else {
            return BILL_PACKAGE;
        }
    }

    private class MoneyInfoViewHolder extends RecyclerView.ViewHolder {

        ImageLayoutBinding binding;

        MoneyInfoViewHolder(ImageLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The icon tint is set once when the holder is created and then carries over to every
            // reuse.
            ViewUtils.tintImage(binding.iconView, R.color.c3);
        }

        void bind(BillMain bill) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BillMainSelector(foldState));
            }
            binding.getViewModel().toggleBill(bill);
        }
    }

    private class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageTextBinding3 binding;

        GoodsViewHolder(ImageTextBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Strike-through is set once on the name text's paint at creation; setFlags replaces
            // any flags the paint already had.
            binding.nameText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(BillDetail detail, boolean isLast) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BillDetailSelector(foldState));
            }
            binding.getViewModel().toggleDetail(detail, isLast);
        }
    }

    private class PackageViewHolder extends RecyclerView.ViewHolder {

        OrderListBinding2 binding;

        PackageViewHolder(OrderListBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.textNoneStatus.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bind(Package pack) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new PackageSelector(foldState));
            }
            // The nested adapter and layout manager are built only on the first bind; later binds
            // reuse them and only swap the goods list.
            if (binding.list.getAdapter() == null) {
                BillDetailPackGoodsAdapter goodsAdapter = new BillDetailPackGoodsAdapter();
                goodsAdapter.setHasStableIds(true);
                binding.list.setAdapter(goodsAdapter);
                binding.list.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            }
            binding.getViewModel().togglePackage(pack);
            BillDetailPackGoodsAdapter adapter = (BillDetailPackGoodsAdapter) binding.list.getAdapter();
            adapter.setGoodsList(pack.getGoodsList());
        }
    }
}
