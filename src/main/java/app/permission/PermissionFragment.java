/*
 * Runs runtime permission requests from a fragment kept across activity recreation and reports
 * each outcome through a per-permission PublishSubject. A caller registers a subject with
 * putSubject, subscribes, then calls requestPermissionsFor. onRequestPermissionsResult accepts
 * only this fragment's request code and gathers rationale flags. dispatchResults then emits one
 * PermissionResult per permission, completes its subject and removes it. hasSubject and getSubject
 * show whether a permission still has a subject waiting.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class PermissionFragment extends Fragment {

    /**
     * Results carrying any other request code are dropped.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * The map is keyed by permission name, and an entry lives from putSubject until its result is
     * dispatched.
     */
    private Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();
    private boolean pending;

    /**
     * Fragment.requestPermissions needs API 23, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissionsFor(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    public PublishSubject<PermissionResult> getSubject(String permission) {
        return subjects.get(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionGranted(String permission) {
        // This reads through the host activity, so the fragment must be attached; getActivity()
        // returns null otherwise.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionRevoked(String permission) {
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    void logRequest(String msg) {
        // the message is not printed; only the flag is read
        boolean isPending = pending;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subjects map when the activity is recreated, so a
        // result that arrives after rotation still finds its subject.
        setRetainInstance(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != PERMISSIONS_REQUEST_CODE) { // request code not match
            return;
        }

        // Rationale flags are read after the user has answered, one per permission in the same
        // order as the permissions array.
        boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        dispatchResults(permissions, grantResults, shouldShowRequestPermissionRationale);
    }

    /**
     * With an empty permissions array, nothing is dispatched and every subject stays registered.
     */
    void dispatchResults(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        PublishSubject<PermissionResult> subject;
        boolean granted;
        for (int i = 0, size = permissions.length; i < size; i++) {
            logRequest("onRequestPermissionsResult  " + permissions[i]);
            subject = subjects.get(permissions[i]);

            if (subject == null) {
                return;
            }

            // The subject is removed before emitting, so hasSubject is already false when
            // subscribers see the result.
            subjects.remove(permissions[i]);

            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;

            // A PublishSubject delivers only to current subscribers, so a caller must subscribe
            // before the result arrives or it misses the value.
            subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            subject.onComplete();
        }
    }

    public boolean hasSubject(String permission) {
        return subjects.containsKey(permission);
    }

    /**
     * This replaces any subject already stored for the permission and returns the previous one, or
     * null if there was none.
     */
    public PublishSubject<PermissionResult> putSubject(String permission, PublishSubject<PermissionResult> subject) {
        return subjects.put(permission, subject);
    }
}
