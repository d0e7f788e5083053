/*
 * Holds the observable texts and flags a bill filter layout shows, and opens the store and goods
 * pickers. Fields start with their own defaults: the all-store and all-goods labels, and "-" for
 * each date. setStoreFilter and setDateTexts swap in the caller's observable objects, so the
 * layout and the caller then share one state.
 */
package app.ui.filter.select;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class BillFilterViewModel {

    public ObservableBoolean storeFilterEnabled = new ObservableBoolean();
    public ObservableBoolean storeSelected = new ObservableBoolean();
    public ObservableField<String> storeTitle = new ObservableField<>();
    public ObservableField<String> allStoreText = new ObservableField<>(FormatUtils.getString(R.string.bill_filter_all_store));
    public ObservableField<String> allGoodsText = new ObservableField<>(FormatUtils.getString(R.string.bill_filter_all_goods));
    public ObservableField<String> startDateText = new ObservableField<>("-");
    public ObservableField<String> endDateText = new ObservableField<>("-");
    public ObservableField<String> dateText = new ObservableField<>("-");

    private Activity activity;

    public BillFilterViewModel(Activity activity, ObservableBoolean storeFilterEnabled) {
        this.activity = activity;
        // Adopts the caller's flag object and replaces the one created at declaration.
        this.storeFilterEnabled = storeFilterEnabled;
    }

    public void setStoreFilter(ObservableBoolean storeSelected, ObservableField<String> storeTitle, ObservableField<String> allStoreText, ObservableField<String> allGoodsText){
        // This replaces the objects themselves, not their values. A binding that already read the
        // old objects keeps observing those old objects.
        this.storeTitle = storeTitle;
        this.allStoreText = allStoreText;
        this.allGoodsText = allGoodsText;
        this.storeSelected = storeSelected;
    }

    public void onClearClick(View view) {
        // Opens the store-name filter, passing false.
        ActivityNavigator.openFilterStoreName(activity, false);
    }

    public void setDateTexts(ObservableField<String> startDateText, ObservableField<String> endDateText, ObservableField<String> dateText) {
        // Same object swap as setStoreFilter, here for the three date texts.
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.dateText = dateText;
    }

    public void onGoodsClick(View view) {
        ActivityNavigator.openFilterStoreGoods(activity);
    }

}
