package app.helper.rx;

import io.reactivex.disposables.Disposable;

public class RxUtils {

    /**
     * Disposes each subscription that is still running; null entries are skipped.
     */
    public static void dispose(Disposable... disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public static void disposeAll(Disposable... disposables) {
        dispose(disposables);
    }
}
