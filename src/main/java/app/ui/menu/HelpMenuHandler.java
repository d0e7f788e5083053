/*
 * Click handlers for a help menu: a features toast, a bundled shortcuts page, and opening the
 * homepage with its flag true or false.
 */
package app.ui.menu;

import android.app.Activity;
import android.view.View;

import app.helper.ActivityNavigator;
import app.helper.ToastUtils;

import com.telveto.salesman.R;

public class HelpMenuHandler {
    private Activity activity;

    public HelpMenuHandler(Activity activity) {
        this.activity = activity;
    }

    public void onFeaturesHelpClick(View v) {
        ToastUtils.showInfo(R.string.help_features_prompt);
    }

    public void onTurnOnClick(View v) {
        ActivityNavigator.openHomepage(activity, true);
    }

    public void onShortcutsHelpClick(View v) {
        // The cast on null selects the String overload of openWebPage.
        ActivityNavigator.openWebPage(v.getContext(), "file:///android_asset/shortcuts_help.html", (String) null);
    }

    public void onTurnOffClick(View v) {
        ActivityNavigator.openHomepage(activity, false);
    }
}
