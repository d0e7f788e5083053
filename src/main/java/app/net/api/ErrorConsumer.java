/*
 * Turns any error from an Rx request into user feedback and an ApiException for an optional
 * callback. accept picks the deepest error that still has a cause and then branches on its type.
 * Server ApiException codes may open a logout dialog, HTTP status codes map to string resources,
 * and network failures get fixed negative codes. Messages go through handleMessage, which obeys
 * the toast and dialog flags set by the constructors and silent. The logout dialogs and the 401
 * info toast ignore those flags.
 */
package app.net.api;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.text.TextUtils;

import app.helper.ActivityNavigator;
import app.helper.ResourceManager;
import app.helper.ToastUtils;
import b.f.a.h.app.ActivityStack;
import app.helper.Preferences;

import io.reactivex.functions.Consumer;

import com.telveto.salesman.R;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Optional; when null, an error ends in feedback only.
     */
    private ErrorCallback callback;

    /**
     * Toast is on by default and dialog off. silent clears both and returns this, so it can be
     * chained after construction.
     */
    private boolean toastEnabled = true;

    private boolean dialogEnabled = false;

    public ErrorConsumer() {
    }

    public ErrorConsumer(ErrorCallback callback) {
        this.callback = callback;
    }

    public ErrorConsumer(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    public ErrorConsumer silent() {
        dialogEnabled = false;
        toastEnabled = false;
        return this;
    }

    private void handleMessage(String message) {
        // Null or empty messages produce neither toast nor dialog.
        if (TextUtils.isEmpty(message)) return;

        if (toastEnabled) {
            ToastUtils.showError(message);
        }

        if (dialogEnabled) {
            showAlert(message);
        }
    }

    private void showAlert(String message) {
        // The dialog attaches to whichever activity is on top of the ActivityStack when the error
        // arrives.
        Activity activity = ActivityStack.getInstance().peekActivity();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessageText(message);
        dialog.setRightButton(R.string.sure);
        dialog.show();
    }

    private void showLogoutDialog(String message) {
        Activity activity = ActivityStack.getInstance().peekActivity();
        ConfirmDialog dialog = new ConfirmDialog(activity, false);
        dialog.setMessageText(message);
        // Confirming removes the saved login name and opens the splash screen in a fresh task with
        // the back stack cleared. It then finishes the activity that is on top at click time.
        dialog.setRightButton(R.string.sure, v -> {
            Preferences.getInstance().remove("login_name");
            Activity ac = ActivityStack.getInstance().peekActivity();
            ActivityNavigator.openSplashNewTaskCleared(ac);
            ac.finish();
        });
        dialog.show();
    }

    private void showForceLogoutDialog(String message) {
        Activity activity = ActivityStack.getInstance().peekActivity();
        ConfirmDialog dialog = new ConfirmDialog(activity, false);
        dialog.setMessageText(message);
        dialog.setRightButton(R.string.sure, v -> {
            Preferences.getInstance().remove("login_name");
            Activity ac = ActivityStack.getInstance().peekActivity();
            ActivityNavigator.openSplashNewTaskCleared(ac);
            ac.finish();
        });
        dialog.show();
    }

    @Override
    public void accept(Throwable throwable) {
        // An exception with no cause is handled as itself, since the loop body never runs.
        Throwable error = throwable;
        ApiException result;
        // Walks down the cause chain; the error handled is the last one that still has a cause
        while (throwable.getCause() != null) {
            error = throwable;
            throwable = throwable.getCause();
        }
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            int code = apiException.getCode();
            // Codes 411, 455 and 602 return right after opening a dialog, so the callback is not
            // invoked for them. Any other server code is shown and passed on unchanged.
            if (code == 411) {
                showLogoutDialog(error.getMessage());
                return;
            } else if (code == 455) {
                showForceLogoutDialog(error.getMessage());
                return;
            } else if (code == 602) {
                showLogoutDialog(error.getMessage());
                return;
            } else {
                handleMessage(apiException.getMessage());
                result = (ApiException) error;
            }
        } else if (error instanceof HttpException) {
            HttpException exception = (HttpException) error;
            int code = exception.code();
            String message;
            // Status 401 always shows an info toast, whatever the flags. For every status that
            // reaches the end, the callback gets a new ApiException with the HTTP code; e.g. 503
            // carries the exception's own message.
            if (code == 401) {
                message = ResourceManager.getString(R.string.http_login_ple);
                ToastUtils.showInfo(message);
            } else if (code == 404) {
                message = ResourceManager.getString(R.string.http_api_null);
                handleMessage(message);
            } else if (code >= 500) {
                message = error.getMessage();
                handleMessage(message);
            } else {
                // A 455 status shows the version-too-low message and returns without calling back.
                if (code == 455) {
                    handleMessage(ResourceManager.getString(R.string.http_version_low));
                    return;
                }
                message = error.getMessage();
                handleMessage(error.getMessage());
            }
            result = new ApiException(exception.code(), message);
        } else if (error instanceof SocketTimeoutException) {
            // Negative codes mark client-side failures: -2 for timeout, -4 for network or unknown
            // host, -3 for anything else.
            result = new ApiException(-2, ResourceManager.getString(R.string.http_request_timeout));
            handleMessage(result.getMessage());
        } else if (error instanceof NetworkErrorException) {
            result = new ApiException(-4, ResourceManager.getString(R.string.http_network_error));
            handleMessage(result.getMessage());
        } else if (error instanceof UnknownHostException) {
            result = new ApiException(-4, ResourceManager.getString(R.string.http_host_error));
            handleMessage(result.getMessage());
        } else {
            // The callback's message has the unknown-error text prefixed, while the toast shows
            // only the raw message.
            result = new ApiException(-3, ResourceManager.getString(R.string.http_unknown_error) + error.getMessage());
            handleMessage(error.getMessage());
        }

        if (callback != null) {
            callback.onError(result);
        }
    }

    public interface ErrorCallback {
        void onError(ApiException e);
    }
}
