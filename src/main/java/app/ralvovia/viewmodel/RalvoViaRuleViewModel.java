/*
 * Loads the rule of one pool at construction and exposes its title, remark, available amount and
 * history flag as bindable fields. Errors from the rule request are silenced, so a failed load
 * leaves the fields empty. In that case onRetryClick reloads instead of opening the rule page.
 * parseStatus is a static helper that the store list uses to turn a filter type into a status
 * number.
 */
package app.ralvovia.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.RalvoViaRuleDataBean;

import io.reactivex.disposables.Disposable;

public class RalvoViaRuleViewModel extends BaseViewModel {
    public ObservableField<String> ardpTitle = new ObservableField<>();
    public ObservableField<String> ardpRemark = new ObservableField<>();
    public ObservableField<String> availableAmount = new ObservableField<>();
    public ObservableField<Boolean> showHistory = new ObservableField<>();
    public ObservableField<String> allLabel = new ObservableField<>(FormatUtils.getString(R.string.all));

    private Long poolId;

    /**
     * Held so cancelRequest can dispose the latest rule request; each loadRule replaces it.
     */
    private Disposable subscription;

    public RalvoViaRuleViewModel(long poolId) {
        this.poolId = poolId;
        loadRule();
    }

    public Long getPoolId() {
        return poolId;
    }

    public void loadRule() {
        ErrorConsumer errorConsumer = new ErrorConsumer();
        // Failures are silenced here, and the empty remark is what tells onRetryClick the rule is
        // missing.
        errorConsumer.silent();
        subscription = Api.INSTANCE.getRouteApi().getPoolRule(poolId)
                .compose(new LoadingTransformer<>(this))
                .map(RalvoViaRuleDataBean::getArdpPcrl)
                .subscribe((pcrl) -> {
                    showHistory.set(pcrl.isShowArdpPcrlHistory());
                    ardpTitle.set(pcrl.getTitle());
                    ardpRemark.set(pcrl.getRemark());
                    // Formats the rule's getCanGetStoreAmount value into the localized
                    // available-amount text.
                    availableAmount.set(FormatUtils.getString(R.string.store_pool_available_amount, pcrl.getCanGetStoreAmount()));
                }, errorConsumer);
    }

    public void cancelRequest() {
        RxUtils.dispose(subscription);
    }

    public void onRetryClick(View view) {
        // An empty remark means the rule has not loaded, so the click retries; otherwise it opens
        // the rule page with the remark text.
        if (FormatUtils.isEmpty(ardpRemark.get())) {
            loadRule();
        } else {
            ActivityNavigator.openPoolRule(view.getContext(), ardpRemark.get());
        }
    }

    /**
     * Maps "1", "2" and "3" to the same numbers and anything else to 1; a null type throws
     * NullPointerException from the string switch.
     */
    public static int parseStatus(String type) {
        switch (type) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 3;
            default:
                return 1;
        }
    }
}
