/*
 * Flattens a list of bills into recycler rows and picks one of four row layouts for each row.
 * setBills expands each bill that has sub-bills into the parent, its sub-bills, then the same
 * parent object again. getDataViewType tells the two parent copies apart by looking at the row
 * that follows. onBindDataViewHolder recomputes the row type and hands the bill to the matching
 * holder. Each holder creates its binding's view model on first bind and reuses it when the row is
 * recycled.
 */
package com.telveto.salesman.module.store.bill.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BillMainBindingBase;
import app.databinding2.DualTextBinding;
import app.databinding2.DualViewBinding;
import app.databinding2.TextPresenterBinding;
import app.bill.ui.BillCancelActions;
import app.bill.ui.BillDetailActions;
import app.bill.ui.BillDetailSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Flattened rows owned by the adapter; a parent with sub-bills fills two rows with the same
     * instance, so anything that differs between its title and control rows must come from
     * position, not from the object.
     */
    private List<BillMain> bills = new ArrayList<>();


    /**
     * Clears first, so null or an empty list leaves no rows. Example: A (no sub-bills) and B
     * (sub-bills b1, b2) give five rows: A, B, b1, b2, B. The item type is set on the caller's own
     * bill objects.
     */
    public void setBills(List<BillMain> bills) {
        this.bills.clear();
        if(bills != null && !bills.isEmpty()){
            for (BillMain bill : bills) {
                // item type 3 marks a bill without sub-bills, 1 a sub-bill
                if(!bill.isHasSubBillList()) {
                    bill.setItemType(3);
                    this.bills.add(bill);
                }
                else {
                    // the parent bill is listed before its sub-bills (title row) and after them (control row)
                    this.bills.add(bill);
                    for(BillMain subBill : bill.getSubBillList()) {
                        subBill.setItemType(1);
                        this.bills.add(subBill);
                    }
                    this.bills.add(bill);
                }
            }
        }
        // Rows can shift anywhere after re-flattening, so the whole list is redrawn rather than
        // notifying single ranges.
        this.notifyDataSetChanged();
    }

    /**
     * Out-of-range positions give null instead of throwing, which the look-ahead at position + 1
     * in getDataViewType and onBindDataViewHolder depends on at the end of the list.
     */
    public BillMain getBill(int position) {
        if(position >= 0 && position < bills.size()) {
            return bills.get(position);
        }
        else return null;
    }

    // view types: 4097 sub-bill title, 4098 sub-bill info, 4099 sub-bill control, 4100 single bill
    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4100:
                return new SingleBillViewHolder((BillMainBindingBase) inflateBinding(parent, R.layout.item_store_bill_single));
            case 4097:
                return new SubBillTitleViewHolder((DualTextBinding)inflateBinding(parent, R.layout.item_store_bill_sub_title));
            case 4098:
                return new SubBillInfoViewHolder((DualViewBinding)inflateBinding(parent, R.layout.item_store_bill_sub_info));
            case 4099:
                return new SubBillControlViewHolder((TextPresenterBinding)inflateBinding(parent, R.layout.item_store_bill_sub_control));
        }
        return null;
    }

    @Override
    public int getDataViewType(int position) {
        BillMain bill = getBill(position);
        // Positions with no bill fall back to the base adapter's type.
        if(bill == null) return super.getDataViewType(position);

        // Sub-bill and single-bill checks come first; any other row is one of the two copies of a
        // parent.
        if(bill.isSubBillInfo()) {
            return 4098;
        }
        else if(bill.isSingleBill()) {
            return 4100;
        }
        else {
            // The following row decides which copy this is. With rows A, B, b1, b2, B, position 1
            // is followed by b1, so it is the title (4097). Position 4 has nothing after it, so it
            // is the control row (4099). A following normal or single bill also marks the closing
            // copy.
            BillMain nextBill = getBill(position + 1);
            if(nextBill == null || nextBill.isNormalBill() || nextBill.isSingleBill()) {
                return 4099;
            }
            else {
                return 4097;
            }
        }
    }

    @Override
    public int getDataCount() {
        return bills.size();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillMain bill = getBill(position);

        // The type is recomputed from the data, so it matches the one used in
        // onCreateDataViewHolder only while the rows are unchanged since that holder was created.
        switch (getDataViewType(position)) {
            case 4100:
                ((SingleBillViewHolder)holder).bind(bill);
                break;
            case 4097:
                ((SubBillTitleViewHolder)holder).bind(bill);
                break;
            case 4098:
                // noGoods is false only when the next row is the parent's control row and that
                // parent cannot be cancelled. Example: b2 at position 3 is followed by B's control
                // row at 4; if B cannot be cancelled, b2's top and bottom views are hidden.
                int nextViewType = getDataViewType(position + 1);
                boolean noGoods = nextViewType != 4099 ||
                        getBill(position + 1).isCanCancelBill();
                ((SubBillInfoViewHolder)holder).bind(bill, noGoods);
                break;
            case 4099:
                ((SubBillControlViewHolder)holder).bind(bill);
                break;
        }
    }


    private class SingleBillViewHolder extends RecyclerView.ViewHolder {
        BillMainBindingBase binding;
        SingleBillViewHolder(BillMainBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The row context is cast to BaseActivity for the view model, so the list must be hosted
         * by one; later binds only swap the bill shown.
         */
        void bind(BillMain bill) {
            if(binding.getViewModel() == null) {
                binding.setViewModel(new BillDetailActions((BaseActivity) binding.getRoot().getContext()));
            }
            binding.getViewModel().toggleBill(bill);
        }
    }


    private class SubBillInfoViewHolder extends RecyclerView.ViewHolder {

        DualViewBinding binding;

        SubBillInfoViewHolder(DualViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The same noGoods flag drives both the top and the bottom view, so they are always shown
         * or hidden together.
         */
        void bind(BillMain bill, boolean noGoods) {
            if(binding.getViewModel() == null) {
                binding.setViewModel(new BillCancelActions((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().toggleBill(bill);
            binding.vTop.setVisibility(noGoods ? View.VISIBLE : View.GONE);
            binding.vBottom.setVisibility(noGoods ? View.VISIBLE : View.GONE);
        }
    }


    private class SubBillTitleViewHolder extends RecyclerView.ViewHolder {
        DualTextBinding binding;

        SubBillTitleViewHolder(DualTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The title row shows only the parent's store name and formatted sale date and keeps no
         * view model.
         */
        void bind(BillMain bill) {
            binding.subtitleText.setText(bill.getSaleDateFormat());
            binding.titleText.setText(bill.getStoreName());
        }
    }

    private class SubBillControlViewHolder extends RecyclerView.ViewHolder {
        TextPresenterBinding binding;
        SubBillControlViewHolder(TextPresenterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The control row receives the parent bill, so its actions apply to the parent, not to a
         * single sub-bill.
         */
        void bind(BillMain bill) {
            if(binding.getViewModel() == null) {
                binding.setViewModel(new BillDetailSelector((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().toggleBill(bill);
        }
    }

}
