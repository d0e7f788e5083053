/*
 * Drives a barcode-scanning screen that collects goods for one collection rule at one store. Each
 * scanned barcode becomes a pending result at the head of a list, is looked up on the server, and
 * is then updated in place as loading, failed or resolved. Events from the shared RxBus can reload
 * or remove a result, and an entry whose looked-up goods report a disabled status is removed five
 * seconds later. The rule's done count is recounted from the list after every change. Submitting
 * turns the successful results into goods records, leads the user through confirm dialogs, posts
 * them and broadcasts a GoodsSavedEvent.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.RxBus;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.rx.GoodsResultEvent;
import app.helper.rx.GoodsSavedEvent;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import api.StoreService;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.collection.PostStoreGoodsCollectionTask;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoods;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResultDataBean;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;
import com.telveto.salesman.module.store.visit.view.StoreGoodsCollectionAdapter;
import com.telveto.salesman.module.store.visit.view.StoreGoodsCollectionScanActivity;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StoreGoodsCollectionScanViewModel extends BaseObservable {

    /**
     * Holds the rule being worked on. updateDoneAmount rewrites its done amount in place, and
     * bindTitleBar reads it for the title bar.
     */
    public ObservableField<StoreGoodsCollectionTaskRule> ruleData = new ObservableField<>();
    /**
     * Tracks whether the light was last switched on. onFlashClick flips it only after the camera
     * call returns without throwing.
     */
    public ObservableBoolean flashOn = new ObservableBoolean();

    private StoreGoodsCollectionScanActivity activity;

    /**
     * Holds scanned results, newest first. addBarcode keeps each barcode unique, and every other
     * method finds entries by barcode. getResults returns this same list, not a copy.
     */
    private List<StoreGoodsCollectionTaskGoodsResult> results = new ArrayList<>();
    /**
     * Fetched again on demand in loadGoodsInfo and submitGoods if it is null.
     */
    private StoreService repository = Api.INSTANCE.getVisitApi();
    private StoreLibrary storeLibrary;

    private LoadingDialog dialog;

    private StoreGoodsCollectionTaskGroupRule groupRule;

    /**
     * The loading dialog is non-cancelable and is shown only while submitGoods is posting.
     */
    public StoreGoodsCollectionScanViewModel(StoreGoodsCollectionScanActivity activity, StoreLibrary storeLibrary,
                                             StoreGoodsCollectionTaskRule rule, StoreGoodsCollectionTaskGroupRule groupRule) {
        dialog = new LoadingDialog(activity);
        dialog.setMessage(R.string.deal);
        dialog.setCancelable(false);

        this.storeLibrary = storeLibrary;
        this.activity = activity;

        this.groupRule = groupRule;

        // The list starts empty, so the incoming rule's done amount is reset to zero to match it
        // before the field is published.
        rule.setDoneAmount(0);
        ruleData.set(rule);

        subscribeScanEvents();
    }

    /**
     * Fires once after five seconds and removes the entry on the main thread. It passes
     * postDelayed=true, so removeResult shows no toast but does notify the list property. If the
     * activity is destroyed first, the timer is dropped and nothing is removed.
     */
    private void removeBarcodeLater(StoreGoodsCollectionTaskGoodsResult result) {
        Observable.timer(5, TimeUnit.SECONDS).compose(
                RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> removeResult(result, true), throwable -> Logger.e("postDelayedRemoveBarcode:%s", throwable.getMessage()));
    }

    /**
     * Copies the fields of result into every list entry with the same barcode instead of replacing
     * the entry, so entries keep their identity and position. result may be a fresh object from
     * the server or the list entry itself, as in the loading and failure paths. Each call ends
     * with a list notification and a recount.
     */
    private synchronized void updateResult(StoreGoodsCollectionTaskGoodsResult result) {
        for (StoreGoodsCollectionTaskGoodsResult tmp : results) {
            if (result.getBarcode().equals(tmp.getBarcode())) {
                tmp.updateInfo(result);
            }
        }

        notifyPropertyChanged(32);
        updateDoneAmount();
    }

    /**
     * Only events carrying a result are handled. reload wins when both flags are set, and an event
     * with neither flag does nothing. Any error is logged and ends the subscription, as RxJava
     * error delivery terminates the stream.
     */
    private void subscribeScanEvents() {
        RxBus.getInstance().toObservable(GoodsResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .filter(event -> event.result != null)
                .subscribe(event -> {
                    if (event.reload) {
                        loadGoodsInfo(event.result);
                    } else if (event.remove) {
                        removeResult(event.result, false);
                    }
                }, throwable -> Logger.d("StoreGoodsCollectionScanViewModel:%s", throwable.getMessage()));
    }

    /**
     * Recounts from scratch, e.g. three entries with two successes gives a done amount of 2. The
     * field still holds the same rule object, so set() would not fire a change, which is why
     * notifyChange is called explicitly.
     */
    private synchronized void updateDoneAmount() {
        int doneAmount = 0;
        for (StoreGoodsCollectionTaskGoodsResult result : results) {
            if (result.isResultSuccess()) {
                ++doneAmount;
            }
        }

        ruleData.get().setDoneAmount(doneAmount);
        ruleData.notifyChange();
    }

    public List<StoreGoodsCollectionTaskGoodsResult> getResults() {
        return results;
    }

    /**
     * Builds new goods records, copying six fields, from successful results only. They keep list
     * order, newest scan first, and entries that are loading or failed are left out.
     */
    public List<StoreGoodsCollectionTaskGoods> getSuccessGoods() {
        List<StoreGoodsCollectionTaskGoods> goodsList = new ArrayList<>();
        for (StoreGoodsCollectionTaskGoodsResult result : results) {
            if (result.isResultSuccess()) {
                StoreGoodsCollectionTaskGoods goods = new StoreGoodsCollectionTaskGoods();
                goods.setBarcode(result.getBarcode());
                goods.setOfficialCode(result.getOfficialCode());
                goods.setCode(result.getCode());
                goods.setTitle(result.getTitle());
                goods.setBrand(result.getBrand());
                goods.setPic(result.getPic());
                goodsList.add(goods);
            }
        }
        return goodsList;
    }

    /**
     * Leaves at once when nothing was scanned. Otherwise the activity finishes only through the
     * dialog's right button, and the left button just closes the dialog.
     */
    public void confirmExit() {
        if (results == null || results.isEmpty()) {
            activity.finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setLeftButton(R.string.cancel, true, null);
            dialog.setRightButton(R.string.sure, false, vw -> activity.finish());
            dialog.setIconResource(R.drawable.icon_dialog_notice);
            dialog.setMessageText(R.string.goods_collection_back_continue);
            dialog.show();
        }
    }

    /**
     * Marks the entry as loading when the request is subscribed, then merges the returned goods
     * into the entry with the matching barcode. On failure the entry stores the error as its
     * remark, e.g. code 500 with message "timeout" gives "500-timeout".
     */
    private void loadGoodsInfo(StoreGoodsCollectionTaskGoodsResult result) {
        if (repository == null) {
            repository = Api.INSTANCE.getVisitApi();
        }

        Observable<StoreGoodsCollectionTaskGoodsResult> goodsObserver = repository.getGoodsCollectionByBarcode(result.getBarcode(), storeLibrary.getStoreId())
                    .compose(new UnwrapTransformer<>())
                    .doOnSubscribe(disposable -> {
                        result.setLoadedFail(false);
                        result.setLoading(true);

                        // Passes the entry itself, so the list refreshes and shows it as loading.
                        updateResult(result);
                    })
                    .map(StoreGoodsCollectionTaskGoodsResultDataBean::getGoods);

        ErrorConsumer errorConsumer = new ErrorConsumer(error -> {
                    result.setLoadedFail(true);
                    result.setLoading(false);
                    result.setRemark(error.getCode() + "-" + error.getMessage());

                    updateResult(result);
                });
        errorConsumer.silent();

        // A lookup that succeeds with disabled goods is still shown briefly, then
        // removeBarcodeLater drops it.
        goodsObserver.subscribe(tmpGoods -> {
                    updateResult(tmpGoods);
                    if (tmpGoods.isStatusDisable()) {
                        removeBarcodeLater(tmpGoods);
                    }
                }, errorConsumer);
    }

    /**
     * Used when fewer goods succeeded than the rule's amount. The message shows the current
     * done-amount text, and confirming submits the shorter list anyway.
     */
    private void showNotArriveDialog(StoreGoodsCollectionTaskRule rule, List<StoreGoodsCollectionTaskGoods> goodsList) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setLeftButton(R.string.cancel, true, null);
        dialog.setRightButton(R.string.sure, false, view -> submitGoods(rule, goodsList));
        dialog.setIconResource(R.drawable.icon_dialog_notice);
        dialog.setMessageText(FormatUtils.getString(R.string.goods_collection_not_arrive_format,
                ruleData.get().getDoneAmountFormat()));
        dialog.show();
    }

    /**
     * Empty barcodes are ignored, and a barcode already in the list only shows a warning. The new
     * entry goes to index 0 so the newest scan is shown first, and the lookup starts immediately.
     */
    public synchronized void addBarcode(String barcode) {
        if (FormatUtils.isEmpty(barcode)) {
            return;
        }

        for (StoreGoodsCollectionTaskGoodsResult result : results) {
            if (result.getBarcode().equals(barcode)) {
                ToastUtils.showWarning(R.string.goods_collection_has_barcode);
                return;
            }
        }

        StoreGoodsCollectionTaskGoodsResult result = new StoreGoodsCollectionTaskGoodsResult(barcode);
        results.add(0, result);

        loadGoodsInfo(result);
    }

    /**
     * The checks run in order: no successful goods gives only a warning; entries that have not
     * succeeded first need confirmation; too few goods leads to the not-arrive dialog; otherwise a
     * plain submit confirm is shown. For example, 5 scanned, 3 successful and a rule amount of 4
     * shows the unfinished dialog, then the not-arrive dialog, then submits 3 goods. goodsList is
     * captured at click time, so later list changes do not alter what is submitted.
     */
    public void onSubmitClick(View view) {
        StoreGoodsCollectionTaskRule rule = ruleData.get();
        List<StoreGoodsCollectionTaskGoods> goodsList = getSuccessGoods();

        int resultSize = results.size();

        if (goodsList.isEmpty()) {
            ToastUtils.showWarning(R.string.goods_collection_empty);
        } else if (resultSize != goodsList.size()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitleText(R.string.goods_collection_contain_un_finish);
            dialog.setLeftButton(R.string.cancel, null);
            dialog.setRightButton(R.string.sure, view1 -> {
                if (goodsList.size() < rule.getAmount()) {
                    showNotArriveDialog(rule, goodsList);
                } else {
                    showSubmitConfirm(rule, goodsList);
                }
            });
            dialog.show();
        } else if (goodsList.size() < rule.getAmount()) {
            showNotArriveDialog(rule, goodsList);
        } else {
            showSubmitConfirm(rule, goodsList);
        }

    }

    private void showSubmitConfirm(StoreGoodsCollectionTaskRule rule, List<StoreGoodsCollectionTaskGoods> goodsList) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setLeftButton(R.string.cancel, false, null);
        dialog.setRightButton(R.string.sure, view -> submitGoods(rule, goodsList));
        dialog.setIconResource(R.drawable.icon_dialog_notice);
        dialog.setMessageText(R.string.submit_confirm);
        dialog.show();
    }

    /**
     * Needs a non-null groupRule. An empty remark gives an info toast, and otherwise the remark is
     * shown in a single-button dialog.
     */
    public void onRequirementClick(View view) {
        if (FormatUtils.isEmpty(groupRule.getRemark())) {
            ToastUtils.showInfo(R.string.goods_collection_empty_requirement);
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setTitleText(R.string.goods_collection_requirement);
            dialog.setMessageText(groupRule.getRemark());
            dialog.setSingleButton(R.string.sure, null);
            dialog.show();
        }
    }

    /**
     * Removes the first entry with a matching barcode. Only a removal the user asked for shows a
     * toast, and only the timed path calls notifyPropertyChanged(32) here.
     */
    private synchronized void removeResult(StoreGoodsCollectionTaskGoodsResult result, boolean postDelayed) {
        for (StoreGoodsCollectionTaskGoodsResult tmp : results) {
            if (tmp.getBarcode().equals(result.getBarcode())) {
                // Stopping right after the removal keeps the for-each loop from advancing over the
                // changed list. At most one entry is removed.
                boolean success = results.remove(tmp);
                if (!postDelayed) {
                    ToastUtils.showSuccess(success ? R.string.delete_success : R.string.delete_fail);
                }
                break;
            }
        }

        if (postDelayed) {
            notifyPropertyChanged(32);
        }

        // Runs on both paths, even when no entry matched the barcode.
        updateDoneAmount();
    }

    /**
     * Switches the light through the zbar CameraManager singleton. If that call throws, flashOn
     * keeps its old value and the failure is only logged.
     */
    public void onFlashClick(View view) {
        try {
            if (flashOn.get()) {
                com.zbar.lib.camera.CameraManager.get().offLight();
            } else {
                com.zbar.lib.camera.CameraManager.get().openLight();
            }

            flashOn.set(!flashOn.get());
        } catch (Exception e) {
            Logger.d("开灯失败：%s", e.getMessage());
        }
    }

    /**
     * Posts the rule, the given goods and the store id while the loading dialog is shown. On
     * success it shows a toast and posts GoodsSavedEvent, which StoreGoodsCollectionTaskViewModel
     * listens for to reload its groups, then finishes the activity. Errors go to a default
     * ErrorConsumer.
     */
    private void submitGoods(StoreGoodsCollectionTaskRule rule, List<StoreGoodsCollectionTaskGoods> goodsList) {
        if (repository == null) {
            repository = Api.INSTANCE.getVisitApi();
        }

        PostStoreGoodsCollectionTask postData = new PostStoreGoodsCollectionTask(rule, goodsList);
        postData.setStoreId(storeLibrary.getStoreId());

        repository.completeGoodsCollection(postData)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> dialog.show())
                .doOnTerminate(dialog::dismiss)
                .subscribe(dataBean -> {
                        dialog.dismiss();
                        ToastUtils.showSuccess(R.string.goods_collection_success);

                        RxBus.getInstance().post(new GoodsSavedEvent());
                        activity.finish();
                        },
                        new ErrorConsumer());
    }

    @BindingAdapter("bindTitle")
    public static void bindTitleBar(TitleBar titleBar, StoreGoodsCollectionTaskRule rule) {
        if (rule == null || titleBar == null) {
            return;
        }

        titleBar.setTitleText(rule.getCategoryDesc());
        titleBar.setRightText(rule.getDoneAmountFormat());
    }

    @BindingAdapter("android:results")
    public static void bindResults(RecyclerView recyclerView, List<StoreGoodsCollectionTaskGoodsResult> results) {
        StoreGoodsCollectionAdapter adapter = (StoreGoodsCollectionAdapter) recyclerView.getAdapter();
        adapter.setData(results);
    }

}
