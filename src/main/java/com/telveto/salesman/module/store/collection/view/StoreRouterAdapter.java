/*
 * Single-choice list of StoreRoute titles: tapping a row selects it, and tapping the selected row
 * again clears the choice. The choice is kept in selectedRoute and compared by route id, so a
 * route from a new setRoutes list still shows as selected when its id matches. Every tap calls
 * notifyDataSetChanged so all rows redraw their check icons; getSelectedRoute returns the current
 * choice or null.
 */
package com.telveto.salesman.module.store.collection.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RouteTitleItemBindingBase;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreRoute;

import java.util.ArrayList;
import java.util.List;

public class StoreRouterAdapter extends RecyclerView.Adapter<StoreRouterAdapter.ViewHolder> {

    private List<StoreRoute> routes = new ArrayList<StoreRoute>();
    /**
     * Shared by all rows and kept across setRoutes calls; null means nothing is selected.
     */
    private StoreRoute selectedRoute;

    @Override
    public StoreRouterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RouteTitleItemBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_store_router_selector, parent, false);
        return new ViewHolder(binding);
    }

    public StoreRoute getSelectedRoute() {
        return selectedRoute;
    }

    /**
     * routes must not be null, since addAll throws NullPointerException on it.
     */
    public void setRoutes(List<StoreRoute> routes) {
        this.routes.clear();
        this.routes.addAll(routes);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StoreRouterAdapter.ViewHolder holder, int position) {
        holder.bind(routes.get(position), position, position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position, so ids follow list order rather than route identity.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RouteTitleItemBindingBase binding;

        ViewHolder(RouteTitleItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreRoute route, int position, boolean last) {
            binding.titleText.setText(route.getTitle());

            // Compares route ids, not objects, so a different instance with the same id is still
            // checked.
            if (selectedRoute != null && route.getRouteId() == selectedRoute.getRouteId()) {
                binding.checkIcon.setVisibility(View.VISIBLE);
                ViewUtils.tintImage(binding.checkIcon, R.color.c7);
            } else {
                binding.checkIcon.setVisibility(View.GONE);
            }
            binding.getRoot().setOnClickListener(v -> {
                // Tapping the selected route clears it; tapping any other route makes it the only
                // selection.
                if (selectedRoute != null && selectedRoute.getRouteId() == route.getRouteId()) {
                    selectedRoute = null;
                } else {
                    selectedRoute = route;
                }
                notifyDataSetChanged();
            });

            // The last row hides its divider; every other row shows one.
            binding.divider.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }
}
