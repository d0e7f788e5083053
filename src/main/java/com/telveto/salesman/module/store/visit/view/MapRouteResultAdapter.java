/*
 * Lists at most three transit routes from a Baidu map route search, each row bound through a
 * TransitRouteViewModel kept by its holder. Tapping a row passes that row's route to the host
 * activity's showRoute. This means the activity given to the constructor must be a
 * StoreVisitMapNavigationActivity.
 */
package com.telveto.salesman.module.store.visit.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ModelBinding;
import app.store.visit.map.TransitRouteViewModel;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class MapRouteResultAdapter extends RecyclerView.Adapter<MapRouteResultAdapter.MapRouteViewHolder> {

    private List<TransitRouteLine> routes = new ArrayList<>();

    /**
     * Cast to StoreVisitMapNavigationActivity on every row click, so it must be that type.
     */
    private Activity activity;

    public MapRouteResultAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. For example, 5 routes show 3 rows and 2 routes show 2.
        // Extra routes stay in the list but are never shown or clickable.
        return routes.size() <= 3 ? routes.size() : 3;
    }

    public void setRoutes(List<TransitRouteLine> routeLines) {
        routes.clear();
        // routeLines must not be null, because addAll throws on null.
        routes.addAll(routeLines);

        notifyDataSetChanged();
    }

    @Override
    public MapRouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ModelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_mapserarch_result, parent, false);
        return new MapRouteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MapRouteViewHolder holder, int position) {
        holder.bind(routes.get(position));

        // A new listener is set on each bind, and it looks up the route in the current list when
        // the click happens.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StoreVisitMapNavigationActivity) activity).showRoute(routes.get(position));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so a route's id changes if the list order
        // changes.
        return position;
    }

    public class MapRouteViewHolder extends RecyclerView.ViewHolder {
        ModelBinding binding;

        public MapRouteViewHolder(ModelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TransitRouteLine routeLine) {
            if (binding.getViewModel() == null) {
                // Created once per holder and reused. Only setRouteLine changes per bind.
                binding.setViewModel(new TransitRouteViewModel());
            }
            binding.getViewModel().setRouteLine(routeLine);
        }
    }
}
