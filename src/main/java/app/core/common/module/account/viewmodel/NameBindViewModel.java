package app.core.common.module.account.viewmodel;

import androidx.databinding.BaseObservable;

import com.telveto.salesman.module.account.view.BingNameActivity;

/**
 * Model of the name screen. The screen binds it but reads nothing from it: the title bar's save
 * button only shows a toast (see BingNameActivity), so no name is sent anywhere.
 */
public class NameBindViewModel extends BaseObservable {

    private BingNameActivity activity;

    public NameBindViewModel(BingNameActivity activity) {
        this.activity = activity;
    }
}
