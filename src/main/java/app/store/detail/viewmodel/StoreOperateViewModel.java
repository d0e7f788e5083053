/*
 * Holds the operate item shown on the store detail screen and passes it along with click events to
 * the hosting NewStoreDetailActivity.
 */
package app.store.detail.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.store.Storeoperate;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;

public class StoreOperateViewModel {
    public ObservableField<Storeoperate> operates = new ObservableField<>();

    /**
     * ObservableField.set ignores the identical instance, so re-passing the current value goes
     * through notifyChange() instead.
     */
    public void toggleOperate(Storeoperate operate) {
        if (operates.get() == operate) {
            operates.notifyChange();
        } else {
            operates.set(operate);
        }
    }

    /**
     * Clicks from any other context are ignored. The value passed on is null until toggleOperate
     * has run.
     */
    public void onOperateClick(View v) {
        if (v.getContext() instanceof NewStoreDetailActivity) {
            ((NewStoreDetailActivity) v.getContext()).onOperateClick(v, operates.get());
        }
    }
}
