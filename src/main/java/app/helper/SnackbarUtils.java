package app.helper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    /**
     * Shows the formatted string resource in a short snackbar attached to the view's window.
     */
    public static void showSnackbarRes(View view, int resId, Object... args) {
        Snackbar.make(view, view.getContext().getString(resId, args), Snackbar.LENGTH_SHORT).show();
    }
}
