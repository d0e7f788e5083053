/*
 * Holds per-activity UI state and actions: toolbar and back-hint flags, and a network flag
 * mirrored from BooleanHolder events on RxBus. It also runs a test-build update check, two
 * double-tap detectors and double-back-to-exit timing. Every timestamp starts at 0, so the first
 * tap or back press always falls outside its window.
 */
package app.ui.update;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.helper.ActivityNavigator;
import app.helper.BooleanHolder;
import app.helper.CodeEvent;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ToastUtils;
import b.f.a.h.app.ActivityStack;
import b.f.a.h.app.AppInitializer;
import api.AppVersionApi;

import com.orhanobut.logger.Logger;

import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.ui.MessageDialog;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateChecker implements Stateful {
    public ObservableBoolean networkStatus = new ObservableBoolean();
    private MessageDialog updateDialog;
    public ObservableBoolean showToolbar = new ObservableBoolean();
    public BaseActivity host;
    private long lastBackPressTime;
    public ObservableBoolean showBackHint = new ObservableBoolean();
    private long lastTapTimeA;
    private AppVersionApi apiService;
    private long lastTapTimeB;

    public UpdateChecker(BaseActivity activity, boolean showToolbar, boolean showBackHint) {
        this.host = activity;
        this.showToolbar.set(showToolbar);
        this.showBackHint.set(showBackHint);
        // host is assigned first because the subscription reads host.lifecycle(), ending at
        // DESTROY.
        observeNetworkState();
    }

    private void observeNetworkState() {
        // Errors are only logged, and after one the stream terminates, so networkStatus stops
        // updating.
        RxBus.getInstance().toObservable(BooleanHolder.class)
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(holder -> networkStatus.set(holder.value),
                        error -> Logger.d("version:%s", error.getMessage()));
    }

    // Test builds look up newer builds of the same version on fir.im.
    public void checkUpdate() {
        if (!AppInitializer.isTest()) {
            return;
        }

        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        // The Retrofit service is built on first use and then reused.
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://api.fir.im/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient().newBuilder().build())
                    .build();
            apiService = retrofit.create(AppVersionApi.class);
        }

        // The request runs on a new thread and results arrive on the main thread, where the dialog
        // is built. Null or non-object JSON is dropped.
        apiService.getLatestVersion("YOUR_FIR_API_TOKEN")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .filter(result -> result != null && result.isJsonObject())
                .map(JsonElement::getAsJsonObject)
                .subscribe(json -> {
                    String version = "3.33.5";
                    if (json.has("versionShort")) {
                        version = json.get("versionShort").getAsString();
                    }

                    // Missing fields keep these defaults; a default code of 83 fails the next
                    // check, so no dialog appears.
                    int versionCode = 83;
                    if (json.has("version")) {
                        versionCode = json.get("version").getAsInt();
                    }

                    // Example: version 84 with versionShort "3.33.5" passes both checks. Any other
                    // versionShort, or a version of 83 or lower, returns silently.
                    if (versionCode <= 83) {
                        return;
                    }

                    if (!version.equals("3.33.5")) {
                        return;
                    }

                    String changelog = "";
                    if (json.has("changelog")) {
                        changelog = json.get("changelog").getAsString();
                    }

                    String installUrl = "http://fir.im/c3zp";
                    if (json.has("installUrl")) {
                        installUrl = json.get("installUrl").getAsString();
                    }

                    // A new non-cancelable dialog is built only when none exists or the last one
                    // is hidden.
                    if (updateDialog == null || !updateDialog.isShowing()) {
                        updateDialog = new MessageDialog(ActivityStack.getInstance().peekActivity());
                        updateDialog.setCancelable(false);
                        updateDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
                        // installUrl is reassigned above, so the lambda needs a final copy.
                        final String url = installUrl;
                        updateDialog.setRightButton(R.string.download_now, v -> {
                            ActivityNavigator.openUrlView(host, url);
                        });
                    }

                    // For version 84 the title receives "3.33.5-84", and the changelog defaults to
                    // empty.
                    updateDialog.setTitleText(FormatUtils.getString(R.string.test_update_version_title, "3.33.5-" + versionCode));
                    updateDialog.setMessage(changelog);
                    updateDialog.show();
                }, error -> Logger.d("fir update error"));
    }

    // Two taps within 300 ms post the event; a tap on the other view resets this one.
    public void onFirstTap(View view) {
        lastTapTimeB = 0;
        long elapsed = System.currentTimeMillis() - lastTapTimeA;
        // The timestamp is not updated after posting, so later quick taps post again. For example,
        // taps at 1000, 1200 and 1250 ms post twice.
        if (elapsed < 300) {
            RxBus.getInstance().post(new CodeEvent(0));
        } else {
            lastTapTimeA = System.currentTimeMillis();
        }
    }

    public boolean handleBackPress(Context context) {
        long elapsed = System.currentTimeMillis() - lastBackPressTime;
        // A press within 1500 ms returns true and leaves the time unchanged. Otherwise the time is
        // recorded, the exit toast shows and false returns. After a press recorded at 5000 ms,
        // presses at 6000 and 7000 ms give true, then false.
        if (elapsed < 1500) {
            return true;
        }

        lastBackPressTime = System.currentTimeMillis();
        ToastUtils.showToast(R.string.double_back_to_exit);
        return false;
    }

    /**
     * Mirror of onFirstTap, posting CodeEvent(1) and clearing the first view's timestamp.
     */
    public void onSecondTap(View view) {
        lastTapTimeA = 0;
        long elapsed = System.currentTimeMillis() - lastTapTimeB;
        if (elapsed < 300) {
            RxBus.getInstance().post(new CodeEvent(1));
        } else {
            lastTapTimeB = System.currentTimeMillis();
        }
    }
}
