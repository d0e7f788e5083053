/*
 * Backs a store map: turns the visit list into marker options, bounds and positions, and tracks
 * which store is selected. Markers created on the map come back through setMarkers, which keys
 * each by the visit index whose coordinates match its position, so updateMarkerIcons can restyle
 * the previous and new selection by index. Positions are matched to visits by coordinate
 * comparison through LocationHelper. A bus subscription on StoreIdEvent sets the sign status of
 * the matching store and notifies property ID 59 until disposeSignOut ends it.
 */
package app.store.visit.map;

import android.util.SparseArray;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.helper.RxBus;
import app.helper.rx.RxSchedulers;
import app.helper.rx.RxUtils;
import app.helper.rx.StoreIdEvent;
import app.location.LocationHelper;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreVisit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreMapViewModel extends BaseObservable implements Stateful {

    /**
     * Never null: a null list given to the constructor becomes an empty list, so the loops below
     * need no null checks.
     */
    private List<StoreVisit> visits;
    public ObservableField<StoreVisit> selectedStore = new ObservableField<>();
    private SparseArray<Marker> markers = new SparseArray<>();

    private Disposable signOutDisposable;

    public StoreMapViewModel(List<StoreVisit> visits) {
        this.visits = visits == null ? new ArrayList<>() : visits;
        observeSignOut();
    }

    /**
     * Bounds-checked lookup returning null for indexes out of range, including -1 from
     * indexOfStore.
     */
    private StoreVisit getVisit(int index) {
        if(index >= 0 && visits.size() > index) {
            return visits.get(index);
        }
        return null;
    }

    private void observeSignOut() {
        signOutDisposable = RxBus.getInstance().toObservable(StoreIdEvent.class).compose(RxSchedulers.applySchedulers())
                .map(new Function<StoreIdEvent, Long>() {
                    @Override
                    public Long apply(StoreIdEvent event) {
                        return event.storeId;
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long storeId) {
                        // Stops at the first matching store; only its sign status changes, while
                        // list order and markers stay as they were.
                        Iterator<StoreVisit> iterator = visits.iterator();
                        while (iterator.hasNext()) {
                            Store store = iterator.next();
                            if(store.getStoreId() == storeId) {
                                store.setSignStatus(1);
                                notifyPropertyChanged(59);
                                break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("--->signOutDisposable:%s", throwable.getMessage());
                    }
                });
    }


    /**
     * Returns the index of the first visit whose valid coordinates equal the given point under
     * isEqualDouble, or -1 when the point is invalid or no visit matches.
     */
    public int indexOfStore(LatLng latLng) {
        if(!LocationHelper.isValidLatLng(latLng)) {
            return -1;
        }
        int index = -1;
        int size = visits.size();
        for(int i = 0; i < size; i++) {
            LatLng storeLatLng = visits.get(i).getStoreLatLng();
            if(LocationHelper.isValidLatLng(storeLatLng)
                    && LocationHelper.isEqualDouble(storeLatLng.latitude, latLng.latitude)
                    && LocationHelper.isEqualDouble(storeLatLng.longitude, latLng.longitude)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Null for an out-of-range index or when the store's coordinates fail isValidLatLng.
     */
    public LatLng getLatLngAt(int index) {
        LatLng latLng = null;
        if(index >= 0 && visits.size() > index) {
            LatLng tmp = visits.get(index).getStoreLatLng();
            latLng = LocationHelper.isValidLatLng(tmp) ? tmp : null;
        }
        return latLng;
    }

    /**
     * Out-of-range indexes are ignored, leaving the previous selection in place.
     */
    public void selectStore(int index) {
        if(index >= 0 && visits.size() > index) {
            selectedStore.set(visits.get(index));
        }
    }

    public void disposeSignOut() {
        RxUtils.dispose(signOutDisposable);
    }

    /**
     * Only visits with valid coordinates are included; with none, the builder is returned with
     * nothing added.
     */
    public LatLngBounds.Builder buildBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (StoreVisit visit : visits) {
            LatLng latLng = visit.getStoreLatLng();
            if(LocationHelper.isValidLatLng(latLng)) {
                builder.include(latLng);
            }
        }
        return builder;
    }

    public LatLng getSelectedLatLng() {
        StoreVisit visit = selectedStore.get();
        if(visit == null) {
            return null;
        }
        LatLng latLng = visit.getStoreLatLng();
        return LocationHelper.isValidLatLng(latLng) ? latLng : null;
    }

    /**
     * Options are made only for visits with valid coordinates, so the list can be shorter than
     * visits and its positions need not line up with visit indexes; setMarkers restores that link
     * by position.
     */
    public List<OverlayOptions> buildMarkerOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        int size = visits.size();
        for(int i = 0; i < size; i++) {
            StoreVisit visit = visits.get(i);
            if(LocationHelper.isValidLatLng(visit.getStoreLatLng())) {
                // Signed visits get the done icon and others the normal icon; the selected icon is
                // applied later by updateMarkerIcons.
                MarkerOptions option = new MarkerOptions().position(visit.getStoreLatLng())
                        .icon(BitmapDescriptorFactory.fromResource(visit.isHasSigned() ? R.drawable.icon_map_store_location_done : R.drawable.icon_map_store_location_normal));
                options.add(option);
            }
        }
        return options;
    }

    public List<StoreVisit> getVisits() {
        return visits;
    }

    /**
     * Compares the selected visit's coordinates with the marker position; false when nothing is
     * selected.
     */
    public boolean isSelectedMarker(Marker marker) {
        StoreVisit visit = selectedStore.get();
        if(visit == null) {
            return false;
        }
        return LocationHelper.isSameLocation(visit.getStoreLatLng(), marker.getPosition());
    }

    /**
     * Clears earlier entries, then keys each marker by the visit index found from its position,
     * e.g. a marker at the third visit's coordinates goes under key 2. A marker matching no visit
     * goes under -1, where a later unmatched marker replaces it, and two visits at the same point
     * both resolve to the first one's index.
     */
    public void setMarkers(List<Marker> markers) {
        this.markers.clear();
        if(markers != null && !markers.isEmpty()) {
            int count = markers.size();
            for(int i = 0; i < count; i++) {
                LatLng position = markers.get(i).getPosition();
                int index = indexOfStore(position);
                this.markers.append(index, markers.get(i));
            }
        }
    }

    /**
     * The z-index base is the marker count: the old marker drops to count - 1 and gets its signed
     * or normal icon back, the new one rises to count with the selected icon; with 5 markers the
     * old goes to 4 and the new to 5. The old side is skipped when its index has no marker or no
     * visit, the new side when it has no marker.
     */
    public void updateMarkerIcons(int oldIndex, int newIndex) {
        Marker oldMarker = markers.get(oldIndex);
        StoreVisit oldVisit = getVisit(oldIndex);
        int newZIndex = markers.size();
        if(oldMarker != null && oldVisit != null) {
            oldMarker.setZIndex(newZIndex - 1);
            oldMarker.setIcon(BitmapDescriptorFactory.fromResource(oldVisit.isHasSigned() ? R.drawable.icon_map_store_location_done : R.drawable.icon_map_store_location_normal));
        }
        Marker newMarker = markers.get(newIndex);
        if(newMarker != null) {
            newMarker.setZIndex(newZIndex);
            newMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_store_location_selected));
        }
    }
}
