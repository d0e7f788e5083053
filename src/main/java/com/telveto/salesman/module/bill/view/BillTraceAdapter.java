/*
 * Shows a bill's trace as one flat list, with all main entries first and then all process entries,
 * each kind with its own layout and view model. setTrace rebuilds that list and records mainCount
 * and lastItemIndex. Binding uses these to tell each holder whether its row is the first or last
 * of its section. Counting, view types and holder creation go through the BaseRecyclerAdapter
 * hooks getDataCount, getDataViewType and onCreateDataViewHolder.
 */
package com.telveto.salesman.module.bill.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.BillTraceMainViewModel;
import app.bill.viewmodel.BillTraceProcessViewModel;
import app.databinding2.BillTraceItemBindingBase;
import app.databinding2.SpanTextBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillTrace;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillTraceAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type ids for the two row kinds. An item of any other class gets the base
     * adapter's type, and onCreateDataViewHolder answers that type with null.
     */
    private static final int TYPE_MAIN = 256;
    private static final int TYPE_PROCESS = 257;

    private List<Object> traceItems = new ArrayList<>();
    /**
     * mainCount is the position where process rows start, and lastItemIndex is the position of the
     * final row. Both are reassigned only when setTrace gets a non-empty trace.
     */
    private int mainCount = 0;
    private int lastItemIndex = 0;

    public void setTrace(BillTrace billTrace) {
        traceItems.clear();
        // Main entries are added before process entries, and the first/last checks in binding rely
        // on that order. For example, 2 main and 3 process entries give mainCount 2 and
        // lastItemIndex 4, with positions 0–1 main and 2–4 process.
        if (billTrace != null && billTrace.getBillTRaceSize() > 0) {
            traceItems.addAll(billTrace.getMain());
            mainCount = billTrace.getMain().size();
            traceItems.addAll(billTrace.getProcess());
            lastItemIndex = traceItems.size() - 1;
        }
        notifyDataSetChanged();
    }

    private Object getItem(int index) {
        return traceItems.get(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MAIN:
                BillTraceItemBindingBase headBinding = (BillTraceItemBindingBase) inflateBinding(parent, R.layout.item_bill_trace_head);
                return new BillTraceMainViewHolder(headBinding);
            case TYPE_PROCESS:
                SpanTextBinding spanTextBinding = (SpanTextBinding) inflateBinding(parent, R.layout.item_bill_trace_time_line);
                return new BillTraceProcessViewHolder(spanTextBinding);
        }
        return null;
    }

    @Override
    public int getDataCount() {
        return traceItems.size();
    }

    @Override
    public int getDataViewType(int position) {
        // The row kind is picked from the runtime class of the stored item, not from its position.
        Object object = getItem(position);
        if (object instanceof BillTrace.BillTraceMain) {
            return TYPE_MAIN;
        } else if (object instanceof BillTrace.BillTraceProcess) {
            return TYPE_PROCESS;
        }
        return super.getDataViewType(position);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getDataViewType(position);
        switch (type) {
            // A main row is first at position 0 and last at mainCount - 1. In the example above,
            // position 1 is the last main row.
            case TYPE_MAIN:
                ((BillTraceMainViewHolder)holder).bindMain((BillTrace.BillTraceMain) getItem(position), (position == 0), (position == mainCount - 1));
                break;
            // A process row is first at position mainCount and last at lastItemIndex, which is
            // also the final row of the whole list.
            case TYPE_PROCESS:
                ((BillTraceProcessViewHolder) holder).bindProcess((BillTrace.BillTraceProcess) getItem(position), (position == mainCount), (position == lastItemIndex));
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private static class BillTraceMainViewHolder extends RecyclerView.ViewHolder {

        BillTraceItemBindingBase binding;

        BillTraceMainViewHolder(BillTraceItemBindingBase itemBinding){
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        /**
         * The view model is created on the first bind only and reused after recycling. select
         * receives the entry and its section-edge flags.
         */
        void bindMain(BillTrace.BillTraceMain billTraceMain, boolean isFirst, boolean isLast) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BillTraceMainViewModel());
            }
            binding.getViewModel().select(billTraceMain, isFirst, isLast);
        }
    }

    private static class BillTraceProcessViewHolder extends RecyclerView.ViewHolder {

        SpanTextBinding binding;

        BillTraceProcessViewHolder(SpanTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This works like bindMain but uses a BillTraceProcessViewModel on the time-line layout.
         */
        void bindProcess(BillTrace.BillTraceProcess billTraceProcess, boolean isFirst, boolean isLast) {
            if (binding.getViewModel() == null) {
                binding.setViewModel(new BillTraceProcessViewModel());
            }
            binding.getViewModel().select(billTraceProcess, isFirst, isLast);
        }
    }
}
