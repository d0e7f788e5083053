/*
 * Static helpers for colours, drawables, tints, the soft keyboard, touch hit tests and the
 * clipboard. Colour and drawable lookups go through AppInitializer's application context, and the
 * two colour-text parsers share one fallback routine. tintImage, the keyboard helpers and
 * isTouchOutside return early on a null view, the last one reporting it as outside.
 */
package app.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

import b.f.a.h.app.AppInitializer;

/**
 * Colours, drawables, tinting and keyboard handling. Resource ids are resolved through the
 * application context.
 */
public class ViewUtils {

    /**
     * Android 5.0 and later, API 21.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getColorById(int colorRes) {
        return ContextCompat.getColor(AppInitializer.getContext(), colorRes);
    }

    public static int getColor(int colorRes) {
        return getColorById(colorRes);
    }

    /**
     * Parses a colour such as "#FF3300"; an empty or malformed text gives transparent.
     */
    public static int getColor(String color) {
        return parseColorOr(color, Color.TRANSPARENT);
    }

    /**
     * Parses a colour text, falling back to the colour resource defColorRes.
     */
    public static int parseColor(String color, int defColorRes) {
        return parseColorOr(color, getColorById(defColorRes));
    }

    private static int parseColorOr(String color, int fallback) {
        if (FormatUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Trimming lets " #FF3300 " parse; Color.parseColor throws IllegalArgumentException
            // for unknown text, which the catch turns into the fallback.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppInitializer.getContext(), drawableRes);
    }

    public static void tintImage(ImageView imageView, int colorRes) {
        if (imageView == null) {
            return;
        }
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(getColorById(colorRes)));
    }

    /**
     * Tints one compound drawable of the text view: 0 left (start), 1 top, 2 right (end),
     * 3 bottom. A missing drawable is left alone.
     */
    public static void setDrawableTint(TextView textView, int index, int colorRes) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        // Relative start and end drawables are tried first; if that slot is empty, the absolute
        // left and right set is used instead, so index 0 means start or left depending on how the
        // drawable was set.
        boolean relative = drawables[index] != null;
        if (!relative) {
            drawables = textView.getCompoundDrawables();
        }
        if (drawables[index] == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same drawable resource.
        Drawable tinted = DrawableCompat.wrap(drawables[index].mutate());
        DrawableCompat.setTint(tinted, getColorById(colorRes));
        drawables[index] = tinted;
        // Writes back through the same API it was read from, so start and end drawables keep their
        // relative placement.
        if (relative) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void requestFocusAndShowKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // Focus comes first, since the input method shows only for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request; the system may still decline to show the keyboard.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True when the touch lies outside the view's bounds on screen; a null view counts as
     * outside.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        if (view == null) {
            return true;
        }
        int[] location = new int[2];
        // Both sides use screen coordinates. A view at (100, 200) that is 50 wide treats a touch
        // at x 160 as outside, and one at x 150, on the edge, as inside.
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    public static void copyToClipboard(String text) {
        Context context = AppInitializer.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is null; only the plain text goes on the clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
