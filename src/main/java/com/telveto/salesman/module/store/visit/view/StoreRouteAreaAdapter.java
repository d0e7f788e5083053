/*
 * Lists the routes of an area with two row layouts, chosen per route by isNormal. Normal routes
 * get a data-bound row with its own StoreRouteViewModel; the others get a plain row filled by
 * hand. Both observables come from the constructor: checkable decides whether a normal row's
 * container is shown, and loadingState is handed to each normal row's view model. A tap on a
 * normal row goes to the injected click listener, while its visit ratio text opens the route
 * history. A tap on a default row opens the survey list or the area's default store list,
 * depending on isSurvey.
 */
package com.telveto.salesman.module.store.visit.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageTwoTextBinding;
import app.databinding2.LinearTextBinding;
import app.store.visit.map.StoreRouteViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域下的线路列表，分普通线路和默认线路两种
 * 65536：普通线路，65537：默认线路
 */

public class StoreRouteAreaAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The initializer is replaced by the constructor argument, so the value read in binding is the
     * caller's shared observable.
     */
    public ObservableBoolean showCheckable = new ObservableBoolean(false);
    public ObservableBoolean loadingState;
    /**
     * Filled only by setDataList, which copies the given entries; adapter positions index this
     * list directly.
     */
    private List<StoreRoute> routes = new ArrayList<>();
    private ItemClickListener<StoreRoute> itemClickListener;

    public StoreRouteAreaAdapter(ObservableBoolean checkable, ObservableBoolean loadingState, ItemClickListener<StoreRoute> itemClickListener) {
        this.showCheckable = checkable;
        this.loadingState = loadingState;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // getDataItemViewType returns only 65536 or 65537, so data rows never reach the default
        // branch.
        switch (viewType) {
            case 65536:
                LinearTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_store_area_normal, parent, false);
                return new RouteNormalViewHolder(binding);
            case 65537:
                ImageTwoTextBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_store_area_default, parent, false);
                return new RouteDefaultViewHolder(binding1);
            default:
                return null;
        }
    }

    /**
     * Null or empty input leaves the adapter empty; every call redraws all rows.
     */
    public void setDataList(List<StoreRoute> routes) {
        this.routes.clear();
        if (routes != null && !routes.isEmpty()) {
            this.routes.addAll(routes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getDataItemCount() {
        return routes.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // For example, a route whose isNormal is false is drawn with the default layout, type
        // 65537.
        return routes.get(position).isNormal() ? 65536 : 65537;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the route at this position, so the casts below rely on the
        // holder having been created for that same type.
        int viewType = getDataItemViewType(position);

        StoreRoute route = routes.get(position);
        switch (viewType) {
            case 65536:
                RouteNormalViewHolder normalHolder = (RouteNormalViewHolder) holder;
                normalHolder.bind(route);
                // showCheckable is read once per bind, so existing rows show a change to it only
                // after they are rebound.
                normalHolder.binding.container.setVisibility(showCheckable.get() ? View.VISIBLE : View.GONE);
                // executePendingBindings applies the view model's new values at once, so a
                // recycled row does not show its previous route for a frame.
                normalHolder.binding.executePendingBindings();
                break;
            case 65537:
                ((RouteDefaultViewHolder) holder).bind(route);
                break;
        }
    }

    class RouteNormalViewHolder extends RecyclerView.ViewHolder {
        LinearTextBinding binding;

        public RouteNormalViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(StoreRoute route) {
            // Created once per holder and reused on recycling; every normal row shares the
            // adapter's loadingState.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new StoreRouteViewModel(loadingState));
            }
            // Listeners are set again on every bind so they capture the route now bound, not the
            // route from an earlier use of the holder.
            binding.getRoot().setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(route);
                }
            });
            // This child has its own click listener, so taps on the visit ratio text open the
            // route history instead of firing the row's item click.
            binding.getRoot().findViewById(R.id.tv_visit_ratio).setOnClickListener(v -> ActivityNavigator.openRouteHistory(v.getContext(), route.getRouteId(), route.getTitle()));
            binding.getViewModel().toggleRoute(route);
        }
    }

    class RouteDefaultViewHolder extends RecyclerView.ViewHolder {
        ImageTwoTextBinding binding;

        public RouteDefaultViewHolder(ImageTwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(StoreRoute route) {
            // Survey routes get the survey icon and open the survey list on tap; any other default
            // route opens its store list by route id.
            int imageId = route.isSurvey() ? R.drawable.icon_survey_search : R.drawable.icon_store_default;
            binding.imageView.setImageResource(imageId);
            binding.titleText.setText(route.getTitle());
            binding.subtitleText.setText(route.getStoreCountFormat());
            binding.getRoot().setOnClickListener(v -> {
                if (route.isSurvey()) {
                    ActivityNavigator.openAreaSurveyList(v.getContext());
                } else {
                    ActivityNavigator.openAreaDefaultList(v.getContext(), route.getRouteId());
                }
            });
            binding.executePendingBindings();
        }
    }
}
