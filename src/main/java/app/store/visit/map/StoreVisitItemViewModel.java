/*
 * Backs one store visit item: bindings read the selected visit and the expanded flag, clicks open
 * the store page or the map navigation, and static setters style the store photo placeholder and
 * the status label. The activity given at construction is used only by the navigation click; the
 * store click takes its context from the clicked view.
 */
package app.store.visit.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.model.enums.StoreStatusEnum;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * View model of a store visit
 */
public class StoreVisitItemViewModel extends BaseObservable implements Stateful {

    //expand the item or not
    public ObservableBoolean expandedState = new ObservableBoolean();

    //selected visit
    public ObservableField<StoreVisit> selectedVisit = new ObservableField<>();

    private Activity activity;

    public StoreVisitItemViewModel(Activity activity) {
        this.activity = activity;
    }

    //select a visit
    public void selectVisit(StoreVisit visit) {
        // The same instance again triggers notifyChange, since set fires nothing for an unchanged
        // value.
        if (selectedVisit.get() == visit) {
            selectedVisit.notifyChange();
        } else {
            selectedVisit.set(visit);
        }
    }

    //open the store detail, survey stores have their own page
    public void onStoreClick(View view) {
        // A StoreVisit is handled as a Store here; with nothing selected the click does nothing,
        // and survey stores go to the survey detail instead of the store detail.
        Store store = selectedVisit.get();
        if (store == null) {
            return;
        }
        if (store.isSurveyStore()) {
            ActivityNavigator.openSurveyDetail(view.getContext(), store.getStoreId());
        } else {
            ActivityNavigator.openNewStoreDetail(view.getContext(), store.getStoreId());
        }
    }

    public void setExpanded(boolean expanded) {
        expandedState.set(expanded);
    }

    public void onDetailClick(View view) {
        // Passes the selection as it is, null included.
        ActivityNavigator.openVisitMapNavigation(activity, selectedVisit.get());
    }

    //set the placeholder of the store photo, depending on whether a photo is given
    public static void setStorePhoto(EasySimpleDraweeView draweeView, String photoUrl) {
        if (draweeView == null || draweeView.getHierarchy() == null) {
            return;
        }

        // An empty URL gets the not-uploaded placeholder, any other the regular one; the view and
        // its hierarchy must both exist.
        int placeHolderRes = FormatUtils.isEmpty(photoUrl) ?
                R.drawable.bg_un_upload_place_holder : R.drawable.place_holder_120;
        draweeView.getHierarchy().setPlaceholderImage(ViewUtils.getDrawable(placeHolderRes));
    }

    //set store status desc and color
    public static void setStoreStatus(TextView textView, StoreVisit store) {
        // A null visit leaves the view as it was; survey stores still get background, colour and
        // text, but the label is then hidden.
        if (store != null) {
            textView.setBackground(StoreStatusEnum.getBgDrawable(store.getStoreStatus()));
            textView.setTextColor(StoreStatusEnum.getColor(store.getStoreStatus()));
            textView.setText(store.getStoreStatusDesc());
            textView.setVisibility(store.isSurveyStore() ? View.GONE : View.VISIBLE);
        }
    }
}
