/*
 * Backs a developer menu screen. On construction it reads the stored host under "zskx_host" and
 * shows it in hostAddress, or a fixed default host when none is stored. Its click handlers either
 * route to the sales-board deep link through PushRouter or start EnvironmentActivity.
 */
package app.develop.environment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.helper.Preferences;
import b.f.a.h.push.PushRouter;

import com.telveto.salesman.module.develop.view.EnvironmentActivity;

public class DevelopMenuViewModel {

    public ObservableField<String> hostAddress = new ObservableField<>();
    private Activity activity;

    public DevelopMenuViewModel(Activity activity) {
        this.activity = activity;
        String host = Preferences.getAppPreferences().getString("zskx_host");
        // This is the same default host that EnvironmentListViewModel treats as current when
        // nothing is stored.
        hostAddress.set(FormatUtils.isEmpty(host) ? "http://sales.oldtest.example" : host);
    }

    public void openSalesBoard(View view) {
        PushRouter.getInstance().routeTo(activity, "zskxsales://salesboard");
    }

    public void openEnvironmentSettings(View view) {
        launchActivity(EnvironmentActivity.class);
    }
    private void launchActivity(Class clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }
}
