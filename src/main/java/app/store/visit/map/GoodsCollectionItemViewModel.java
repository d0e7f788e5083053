/*
 * Backs one goods row: views bind to the selected result and the expanded flag, and the static
 * setter turns a result into a status icon.
 */
package app.store.visit.map;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;

public class GoodsCollectionItemViewModel {

    public ObservableField<StoreGoodsCollectionTaskGoodsResult> selectedResult;
    public ObservableBoolean expandedState;

    public GoodsCollectionItemViewModel() {
        selectedResult = new ObservableField<>();
        expandedState = new ObservableBoolean();
    }

    /**
     * ObservableField.set fires no callback for the same instance, so reselecting the current
     * result calls notifyChange to make bound views refresh anyway.
     */
    public void selectResult(StoreGoodsCollectionTaskGoodsResult result) {
        if (selectedResult.get() == result) {
            selectedResult.notifyChange();
        } else {
            selectedResult.set(result);
        }
    }

    public void setExpanded(boolean expanded) {
        expandedState.set(expanded);
    }

    /**
     * A null view or result leaves the icon untouched; success wins over load failure when both
     * hold, and any other state hides the icon with INVISIBLE so its layout space stays.
     */
    public static void setStatusIcon(AppCompatImageView imageView, StoreGoodsCollectionTaskGoodsResult result) {
        if (imageView == null || result == null) {
            return;
        }
        if (result.isResultSuccess() || result.isLoadedFail()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(result.isResultSuccess() ?
                    R.drawable.sl_do_not_disturb_on_c7_24dp :
                    R.drawable.sl_refresh_solid_c6_24dp);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
