/*
 * Holds three bindable text fields and a static helper that passes an image URL to
 * ImageUtils.showImage with its flag set to true.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telveto.salesman.app.Stateful;

public class StoreVisitBindings implements Stateful {
    public ObservableField<String> title;
    public ObservableField<String> subtitle;
    public ObservableField<String> hint;

    public static void loadImage(SimpleDraweeView draweeView, String url) {
        ImageUtils.showImage(draweeView, url, true);
    }

    /**
     * Calling any of the three click handlers throws a NullPointerException.
     */
    public void onPrimaryClick(View v) {
        throw null;
    }

    public void onSecondaryClick(View v) {
        throw null;
    }

    public void onTertiaryClick(View v) {
        throw null;
    }
}
