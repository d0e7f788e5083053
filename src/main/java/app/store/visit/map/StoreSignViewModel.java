/*
 * Handles check-in and check-out for a store visit. A tap shows a loading dialog and restarts
 * location with code 4119. The bus subscription picks up the matching LocationResult, measures the
 * distance from the fix to the store, and signs at once or first asks for confirmation when the
 * distance exceeds the survey's maximum. sign sends type 1 before check-in and type 2 after it. A
 * successful check-in records the time and refreshes the labels, and a check-out finishes the
 * activity. The bus subscription is not tied to a lifecycle and ends only through stopLocating.
 */
package app.store.visit.map;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RefreshEvent;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.rx.RxUtils;
import app.location.LocationHelper;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.PostSurveySign;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.SurveyVisit;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

import java.util.Date;

public class StoreSignViewModel implements Stateful {

    public ObservableField<String> signText = new ObservableField<>("进店打卡");
    public ObservableBoolean hasSignedIn = new ObservableBoolean();
    /**
     * Set only while signed in, so it is left unchanged otherwise.
     */
    public ObservableField<SpannableStringBuilder> signTimeText = new ObservableField<>();

    private Activity activity;
    private Disposable subscription;
    private LoadingDialog dialog;
    private Store store;
    private SurveyVisit survey;
    /**
     * The last valid fix. sign reads it without a check, so sign can only run after a location
     * result has been stored.
     */
    private BDLocation location;

    public StoreSignViewModel(Activity activity, Store store, SurveyVisit surveyVisit) {
        this.activity = activity;
        this.store = store;
        this.survey = surveyVisit;
        this.dialog = new LoadingDialog(activity);

        refreshSignState();
        startLocating();
    }

    /**
     * Only results flagged by isCode4119 are handled, matching the code that onSignClick passes to
     * restartLocation. Others leave the dialog showing. The distance from DistanceUtil is
     * truncated to an int before being compared. An invalid fix, a missing store or a stream error
     * dismisses the dialog and shows an error toast, and a stream error also ends the
     * subscription.
     */
    private void startLocating() {
        subscription = RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationResult -> {
                            if (locationResult.isCode4119()) {
                                if (locationResult.isValidLocation() && store != null) {
                                    location = locationResult.location;
                                    LatLng endPoint = new LatLng(store.getLatitude(), store.getLongitude());
                                    int distance = (int) DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()), endPoint);
                                    checkDistance(distance);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    ToastUtils.showError("定位失败");
                                }
                            }
                        },
                        throwable -> {
                            dialog.dismiss();
                            ToastUtils.showError("定位失败");
                        });
    }

    /**
     * Labels come from the survey's sign-in flag. When signed in, the check-in time is formatted
     * as HH:mm, e.g. 09:05, and that part of the text is highlighted with the text_sign style.
     */
    private void refreshSignState() {
        hasSignedIn.set(survey.isHasSignIn());
        signText.set(survey.isHasSignIn() ? "离店打卡" : "进店打卡");
        if (hasSignedIn.get()) {
            String inTime = FormatUtils.formatDate(survey.getInTime(), "HH:mm");
            SpannableStringBuilder builder = FormatUtils.highlightRegex("打卡时间: " + inTime, R.style.text_sign, inTime);
            signTimeText.set(builder);
        }
    }

    /**
     * Non-cancelable. Confirming signs despite the distance, and cancel only closes the dialog.
     */
    public void showOutAreaDialog(int distance) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage(FormatUtils.getString(R.string.store_sign_outarea, distance));
        dialog.setLeftButton(R.string.cancel, view -> dialog.dismiss());
        dialog.setRightButton(R.string.sure, view -> sign());
        dialog.show();
    }

    public void sign() {
        int signType;
        if (hasSignedIn.get()) {
            // 进店状态，此时点击离店打卡
            signType = 2;
        } else {
            // 离店状态，此时点击进店打卡
            signType = 1;
        }

        PostSurveySign signData = new PostSurveySign(
                signType,
                location.getLatitude(),
                location.getLongitude(),
                store.getStoreId());

        int finalSignType = signType;
        // finalSignType is an effectively-final copy so the lambda below can read it.
        Api.INSTANCE.getVisitApi().signSurveyVisit(signData)
                .compose(new UnwrapTransformer<>())
                .subscribe(dataBean -> {
                    // The refresh event is posted on every successful sign, before the local state
                    // is updated.
                    RxBus.getInstance().post(new RefreshEvent(true));

                    // After check-in, the current device time is stored as the check-in time and
                    // the labels are rebuilt from the survey.
                    if (finalSignType == 1) {
                        survey.setInTime(new Date());
                        refreshSignState();
                    } else if (finalSignType == 2) {
                        activity.finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * The maximum is parsed from the survey's string value and the comparison is strict. For
     * example, with a maximum of 200, a distance of 200 signs directly and 201 shows the dialog.
     */
    public void checkDistance(int distance) {
        long maxDistance = FormatUtils.parseLong(survey.getMaxDistance());
        if (distance > maxDistance) {
            showOutAreaDialog(distance);
        } else {
            sign();
        }
    }

    /**
     * This dialog is dismissed later by the location callback, not here.
     */
    public void onSignClick(View view) {
        dialog.show();
        LocationHelper.restartLocation(4119);
    }

    /**
     * Must be called when the screen goes away, since nothing else ends this bus subscription.
     */
    public void stopLocating() {
        RxUtils.dispose(subscription);
    }

}
