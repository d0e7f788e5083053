/*
 * Shows store visits in a plain RecyclerView adapter, one row per visit, bound through a
 * StoreVisitItemViewModel. The constructor and setDataList both copy the given visits into the
 * adapter's own list and tolerate null, which gives no rows. Each holder builds its view model
 * once, using the hosting context as an Activity, and reuses it to show later visits.
 */
package com.telveto.salesman.module.store.visit.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.PurchaseItemBinding;
import app.store.visit.map.StoreVisitItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;

import java.util.ArrayList;
import java.util.List;

public class StoreVisitMapAdapter extends RecyclerView.Adapter<StoreVisitMapAdapter.MapStoreViewHolder> {

    private List<StoreVisit> stores = new ArrayList<>();

    public StoreVisitMapAdapter(List<StoreVisit> stores) {
        // A null list leaves the adapter empty instead of failing.
        if (stores != null) {
            this.stores.addAll(stores);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MapStoreViewHolder holder, int position) {
        holder.bindVisit(stores.get(position));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public void setDataList(List<StoreVisit> storeVisits) {
        // Clearing before the null check means passing null removes all rows.
        stores.clear();
        if (storeVisits != null) {
            stores.addAll(storeVisits);
        }
        notifyDataSetChanged();
    }

    @Override
    public MapStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapStoreViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_store_map_wait_done, parent, false));
    }

    class MapStoreViewHolder extends RecyclerView.ViewHolder {
        PurchaseItemBinding binding;
        public MapStoreViewHolder(PurchaseItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        void bindVisit(StoreVisit visit) {
            if (binding.getViewModel() == null) {
                // The inflated view's context is cast to Activity, so this adapter must be
                // attached inside an Activity.
                binding.setViewModel(new StoreVisitItemViewModel((Activity) binding.getRoot().getContext()));
            }
            binding.getViewModel().selectVisit(visit);
        }
    }
}
