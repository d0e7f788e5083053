/*
 * Keeps the selected footer entry and, on click, opens the bill recommendation screen with that
 * entry's store, visit info and push status.
 */
package app.norrorel.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;

import com.telveto.salesman.model.bean.recommend.TempNorroRelFootBean;

public class TempRecommendFootViewModel{
    public ObservableField<TempNorroRelFootBean> selectedFoot = new ObservableField<>();

    public void toggleSelect(TempNorroRelFootBean foot) {
        if (selectedFoot.get() == foot) {
            selectedFoot.notifyChange();
        } else {
            selectedFoot.set(foot);
        }
    }

    public void onFootClick(View v) {
        // Requires a footer to have been selected through toggleSelect first.
        ActivityNavigator.openBillRecommend(v.getContext(), selectedFoot.get().getStoreLibrary(),
                selectedFoot.get().getInfoDataBean(), selectedFoot.get().getGoodsPushStatus());
    }
}
