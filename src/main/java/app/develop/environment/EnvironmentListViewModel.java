/*
 * Keeps the list of selectable backend environments and tracks which one is in use. refresh() runs
 * in the constructor: it rebuilds the list from JSON under the app preference key "all_host" and
 * selects the entry whose host matches the stored "zskx_host" or the default. New entries come
 * back through saveEnvironment and entries are removed through deleteEnvironment; both rewrite the
 * whole JSON list and notify property id 58 so bound views reload. switchEnvironment asks for
 * confirmation, then clears user preferences, stores the chosen host and exits the app.
 */
package app.develop.environment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.FormatUtils;
import app.helper.JsonUtils;
import app.helper.ToastUtils;
import b.f.a.h.app.AppInitializer;
import app.helper.Preferences;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.telveto.salesman.R;
import com.telveto.salesman.model.develop.EnvironmentEntity;
import com.telveto.salesman.module.develop.view.EnvironmentAddActivity;
import com.telveto.salesman.module.develop.view.EnvironmentAdapter;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentListViewModel extends BaseObservable {

    /**
     * refresh() sets this to the entry matching the current host, or leaves it null when no entry
     * matches; switchEnvironment reads it.
     */
    public ObservableField<EnvironmentEntity> selectedEnvironment = new ObservableField<>();

    private Activity activity;
    private List<EnvironmentEntity> environments = new ArrayList<>();

    public EnvironmentListViewModel(Activity activity) {
        this.activity = activity;
        refresh();
    }

    /**
     * Matches by host, removes at most the first match and then persists the whole list. A host
     * that is not in the list still rewrites the unchanged list and returns true. Returns false if
     * serializing or storing throws.
     */
    private synchronized boolean removeEnvironment(EnvironmentEntity entity) {
        if (environments == null) {
            return false;
        } else {
            for (EnvironmentEntity build : environments) {
                if (build.getHost().equals(entity.getHost())) {
                    environments.remove(build);
                    // Leaving the loop right after the removal keeps the for-each iterator from
                    // advancing over the list it just changed.
                    break;
                }
            }
            try {
                String json = JsonUtils.toJson(environments);
                Preferences.getAppPreferences().putString("all_host", json);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
    /**
     * A missing key, malformed JSON or an empty array all end with an empty list, which is then
     * filled with the four built-in environments.
     */
    private List<EnvironmentEntity> loadEnvironments() {
        String environment = Preferences.getAppPreferences().getString("all_host", null);
        List<EnvironmentEntity> list = new ArrayList<>();
        try {
            List<EnvironmentEntity> entitys = JsonUtils.fromJsonType(environment, new TypeToken<List<EnvironmentEntity>>() {
            }.getType());
            if (entitys != null && !entitys.isEmpty()) {
                list.addAll(entitys);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.isEmpty()) {
            list.add(new EnvironmentEntity("生产环境", "https://sales.production.example"));
            list.add(new EnvironmentEntity("旧测试环境", "http://sales.oldtest.example"));
            list.add(new EnvironmentEntity("新测试环境", "http://sales.newtest.example"));
            list.add(new EnvironmentEntity("开发环境", "http://sales.dev.example"));
        }
        return list;
    }

    /**
     * The selection is cleared before reloading, so if the current host is no longer in the list,
     * nothing stays selected.
     */
    private void refresh() {
        environments.clear();
        selectedEnvironment.set(null);
        this.environments.addAll(loadEnvironments());
        String host = Preferences.getAppPreferences().getString("zskx_host");
        // Uses the same default as DevelopMenuViewModel, so an unset preference still selects the
        // matching built-in entry.
        host = FormatUtils.isEmpty(host) ? "http://sales.oldtest.example" : host;
        for (EnvironmentEntity build : environments) {
            if (host.equals(build.getHost())) {
                selectedEnvironment.set(build);
                break;
            }
        }
    }

    /**
     * The two limits overlap. With 7 to 9 entries, only the first warning shows and the add screen
     * still opens. With 10 or more, both warnings show and nothing opens.
     */
    public void addEnvironment(View view) {
        if (environments.size() > 6) {
            ToastUtils.showWarning("哇 加这么多环境很棒棒哦！");
        }
        if (environments.size() > 9) {
            ToastUtils.showWarning("够了够了 不给你加了！");
            return;
        }
        // Any result handler in the activity receives request code 4097 for this launch.
        activity.startActivityForResult(new Intent(activity, EnvironmentAddActivity.class), 4097);
    }

    /**
     * If the host is already in the list, a warning shows and nothing is stored. Otherwise the
     * entry is marked editable, appended and the whole list is persisted. A null entity skips the
     * add but still persists the current list and shows the success toast.
     */
    public void saveEnvironment(EnvironmentEntity entity) {
        if (environments == null) {
            refresh();
        }
        if (entity != null) {
            for (EnvironmentEntity build :environments) {
                if (entity.getHost().equals(build.getHost())) {
                    ToastUtils.showWarning(R.string.dev_add_has_host);
                    return;
                }
            }
            entity.setEditable(true);
            environments.add(entity);
        }
        try {
            String json = JsonUtils.toJson(environments);
            Preferences.getAppPreferences().putString("all_host", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showSuccess(R.string.dev_add_success);
        notifyPropertyChanged(58);
    }

    public List<EnvironmentEntity> getEnvironments() {
        return environments;
    }

    /**
     * Refuses to delete the entry whose host is currently stored, so the active host stays in the
     * list. The success toast and the change notification appear only when removeEnvironment
     * reports a successful store.
     */
    public void deleteEnvironment(EnvironmentEntity entity) {
        if (entity == null) {
            return;
        }
        String storeHost = Preferences.getAppPreferences().getString("zskx_host");
        if (FormatUtils.isNotEmpty(storeHost) && storeHost.equals(entity.getHost())) {
            ToastUtils.showWarning(R.string.dev_delete_fail);
            return;
        }
        if (removeEnvironment(entity)) {
            ToastUtils.showSuccess(R.string.dev_delete_success);
            notifyPropertyChanged(58);
        }
    }
    /**
     * Does nothing when no entry is selected or when the selection is already the active host,
     * with the default host standing in for an unset preference.
     */
    public void switchEnvironment(View view) {
        EnvironmentEntity entity = selectedEnvironment.get();
        if (entity == null) {
            return;
        }
        String host = Preferences.getAppPreferences().getString("zskx_host");
        host = FormatUtils.isEmpty(host) ? "http://sales.oldtest.example" : host;
        if (entity.getHost().equals(host)) {
            ToastUtils.showWarning(R.string.dev_use_the_host);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.dev_change_environment_confirm);
        dialog.setMessageText(R.string.dev_change_environment_confirm_msg);
        dialog.setLeftButton(R.string.dev_cancel, null);
        // On confirm, user preferences are wiped and the new host is written on an io thread, then
        // exitApp runs on the main thread. If either step throws, the error is only logged and
        // exitApp is not called.
        dialog.setRightButton(R.string.dev_sure, v ->
            Observable.just(entity).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(value -> {
                        Preferences.getUserPreferences().clear(true);
                        Preferences.getAppPreferences().putString("zskx_host", value.getHost(), true);
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(e -> AppInitializer.exitApp(), t -> com.orhanobut.logger.Logger.e("---->exit:%s", t.getMessage()))
        );
        dialog.show();
    }

    /**
     * Binding adapter entry that assumes the RecyclerView already has an EnvironmentAdapter set,
     * then passes the list to it.
     */
    public static void setEnvironments(RecyclerView rv, List<EnvironmentEntity> entities) {
        EnvironmentAdapter adapter = (EnvironmentAdapter)rv.getAdapter();
        adapter.setEntities(entities);
    }
}
