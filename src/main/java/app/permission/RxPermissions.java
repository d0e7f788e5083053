package app.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Runtime permission requests as streams. Requests go through a headless PermissionFragment
 * added to the activity, whose onRequestPermissionsResult hands each answer to the waiting
 * subscriber. Permissions already granted, or revoked by policy, are answered at once without
 * asking.
 */
public class RxPermissions {

    private static final String TAG = "app.permission.RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when every permission is granted, false when any is denied.
     */
    public Observable<Boolean> request(String... permissions) {
        if (permissions.length == 0) {
            return Observable.just(true);
        }
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(results -> {
                    for (PermissionResult result : results) {
                        if (!result.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /**
     * Emits one result per permission, in the order given, then completes. The request is made
     * when subscribed to.
     */
    public Observable<PermissionResult> requestEach(String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions));
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    private Observable<PermissionResult> requestImplementation(String... permissions) {
        PermissionFragment fragment = getFragment();
        List<Observable<PermissionResult>> results = new ArrayList<>(permissions.length);
        List<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new PermissionResult(permission, true, false)));
                continue;
            }
            if (isRevoked(permission)) {
                results.add(Observable.just(new PermissionResult(permission, false, false)));
                continue;
            }
            // A permission already being asked for waits for that answer instead of asking again.
            Subject<PermissionResult> subject = fragment.getSubject(permission);
            if (subject == null) {
                PublishSubject<PermissionResult> created = PublishSubject.create();
                fragment.putSubject(permission, created);
                subject = created;
                toRequest.add(permission);
            }
            results.add(subject);
        }
        if (!toRequest.isEmpty()) {
            fragment.requestPermissionsFor(toRequest.toArray(new String[0]));
        }
        return Observable.concatEager(results);
    }

    private PermissionFragment getFragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
