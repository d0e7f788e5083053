/*
 * Shows toasts in several styles: tinted ones with an icon for error, warning, info and success,
 * plain system toasts, an image toast centered on screen, and an untinted frame placed by offsets.
 * Text is formatted with String.format, or from a string resource plus args, using the context
 * from AppInitializer.getContext. currentToast is cancelled before showToast and showImageToast
 * replace it, so a new plain or image toast cuts off the previous one. shared is the single Toast
 * that buildToast rewires on every call, so every styled toast the create methods return is the
 * same object.
 */
package app.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import b.f.a.h.app.AppInitializer;

import com.telveto.salesman.R;

/**
 * 信息提示框
 */
public class ToastUtils {

    private static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    /**
     * These colors are looked up through ViewUtils while the class initializes, so resources must
     * be reachable the first time any ToastUtils member is used.
     */
    private static final int COLOR_GOOGLE_RED = ViewUtils.getColorById(R.color.google_red);
    private static final int COLOR_GOOGLE_BLUE = ViewUtils.getColorById(R.color.google_blue);
    private static final int COLOR_GOOGLE_GREEN = ViewUtils.getColorById(R.color.google_green);
    private static final int COLOR_GOOGLE_YELLOW = ViewUtils.getColorById(R.color.google_yellow);

    /**
     * Holds the toast last shown by showToast or showImageToast; each of those cancels it before
     * showing a replacement. Styled toasts are not tracked here.
     */
    private static Toast currentToast;

    /**
     * Created once from the first context passed to buildToast and reused afterwards. Every build
     * swaps in a new view and duration, so two styled toasts built back to back end up as one
     * toast showing the later text.
     */
    private static Toast shared;

    /**
     * Each show method pairs a create method with Toast.LENGTH_SHORT, or LENGTH_LONG in
     * showLongError, and shows the result at once with the application context.
     */
    public static void showError(int resId, Object... args) {
        Context context = AppInitializer.getContext();
        createErrorToast(context, resId, Toast.LENGTH_SHORT, args).show();
    }

    public static void showError(String message, Object... args) {
        Context context = AppInitializer.getContext();
        createErrorToast(context, message, Toast.LENGTH_SHORT, args).show();
    }

    public static void showLongError(String message, Object... args) {
        Context context = AppInitializer.getContext();
        createErrorToast(context, message, Toast.LENGTH_LONG, args).show();
    }

    public static void showWarning(int resId, Object... args) {
        Context context = AppInitializer.getContext();
        createWarningToast(context, resId, Toast.LENGTH_SHORT, args).show();
    }

    public static void showWarning(String message, Object... args) {
        Context context = AppInitializer.getContext();
        createWarningToast(context, message, Toast.LENGTH_SHORT, args).show();
    }

    public static void showInfo(int resId, Object... args) {
        Context context = AppInitializer.getContext();
        createInfoToast(context, resId, Toast.LENGTH_SHORT, args).show();
    }

    public static void showInfo(String message, Object... args) {
        Context context = AppInitializer.getContext();
        createInfoToast(context, message, Toast.LENGTH_SHORT, args).show();
    }

    public static void showSuccess(int resId, Object... args) {
        Context context = AppInitializer.getContext();
        createSuccessToast(context, resId, Toast.LENGTH_SHORT, args).show();
    }

    public static void showSuccess(String message, Object... args) {
        Context context = AppInitializer.getContext();
        createSuccessToast(context, message, Toast.LENGTH_SHORT, args).show();
    }

    public static void showToast(int resId, Object... args) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        Context context = AppInitializer.getContext();
        currentToast = Toast.makeText(context, FormatUtils.getString(resId, args), Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void showToast(String message, Object... args) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        Context context = AppInitializer.getContext();
        currentToast = Toast.makeText(context, String.format(message, args), Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static Toast createErrorToast(Context context, int resId, int duration, Object... args) {
        return buildToast(context, FormatUtils.getString(resId, args), R.drawable.sl_close_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_RED, duration, true, true);
    }

    public static Toast createErrorToast(Context context, String message, int duration, Object... args) {
        // The message is used as a String.format pattern even with no args, so a literal percent
        // sign must be written as %%.
        return buildToast(context, String.format(message, args), R.drawable.sl_close_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_RED, duration, true, true);
    }

    public static Toast createWarningToast(Context context, int resId, int duration, Object... args) {
        return buildToast(context, FormatUtils.getString(resId, args), R.drawable.sl_error_outline_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_YELLOW, duration, true, true);
    }

    public static Toast createWarningToast(Context context, String message, int duration, Object... args) {
        return buildToast(context, String.format(message, args), R.drawable.sl_error_outline_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_YELLOW, duration, true, true);
    }

    public static Toast createInfoToast(Context context, int resId, int duration, Object... args) {
        return buildToast(context, FormatUtils.getString(resId, args), R.drawable.sl_info_outline_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_BLUE, duration, true, true);
    }

    public static Toast createInfoToast(Context context, String message, int duration, Object... args) {
        return buildToast(context, String.format(message, args), R.drawable.sl_info_outline_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_BLUE, duration, true, true);
    }

    public static Toast createSuccessToast(Context context, int resId, int duration, Object... args) {
        return buildToast(context, FormatUtils.getString(resId, args), R.drawable.sl_done_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_GREEN, duration, true, true);
    }

    public static Toast createSuccessToast(Context context, String message, int duration, Object... args) {
        return buildToast(context, String.format(message, args), R.drawable.sl_done_c0_24dp, COLOR_WHITE, COLOR_GOOGLE_GREEN, duration, true, true);
    }

    /**
     * Inflates a fresh toast layout on each call and sets its background, icon, text color, text
     * and condensed typeface. It then installs that view and duration on the shared toast and
     * returns it, and the caller decides when to show it.
     */
    public static Toast buildToast(Context context, String text, int icon, int textColor, int backgroundColor, int duration, boolean withIcon, boolean frame) {
        if (shared == null) {
            // Initialize Toast if it's the first time it's used
            shared = new Toast(context);
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_toast, null);

        AppCompatImageView iconView = (AppCompatImageView) view.findViewById(R.id.toast_icon);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.toast_text);

        // frame true tints the nine-patch frame with backgroundColor; false uses the drawable
        // untinted and ignores backgroundColor.
        setBackgroundCompat(view, frame ? createTintedFrame(context, backgroundColor) : ViewUtils.getDrawable(R.drawable.toast_frame));

        // Setup and validate icon
        if (withIcon) {
            // Resource ids are positive, so 0 or a negative value with withIcon set throws before
            // anything is installed on the shared toast.
            if (icon <= 0) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            iconView.setImageResource(icon);
        } else {
            // GONE removes the image view from layout, not just from sight, so the text takes its
            // space.
            iconView.setVisibility(View.GONE);
        }

        // Setup text color
        textView.setTextColor(textColor);

        // Setup text and typeface
        textView.setText(text);
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

        // Inject Toast view
        shared.setView(view);

        // Set duration to the final Toast
        shared.setDuration(duration);

        return shared;
    }

    public static final Drawable createTintedFrame(Context context, int backgroundColor) {
        // The cast requires the toast_frame drawable to be a nine-patch, otherwise
        // ClassCastException is thrown.
        NinePatchDrawable frame = (NinePatchDrawable) ViewUtils.getDrawable(R.drawable.toast_frame);
        // SRC_IN keeps the frame's shape from its alpha and paints every visible pixel in
        // backgroundColor.
        frame.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
        return frame;
    }

    @SuppressWarnings("deprecation")
    public static final void setBackgroundCompat(View view, Drawable background) {
        // setBackground exists from API 16; older devices fall back to the deprecated
        // setBackgroundDrawable, which sets the same background.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static void showIconToast(int icon, int text, Object... args) {
        // The resolved string then serves as a format pattern for args inside showImageToast.
        showImageToast(icon, AppInitializer.getContext().getResources().getString(text), args);
    }

    public static void showImageToast(int icon, String text, Object... args) {
        Context context = AppInitializer.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_toast, null);
        TextView tv = view.findViewById(R.id.tv_toast);
        ImageView iv = view.findViewById(R.id.iv_toast);
        iv.setImageResource(icon);
        tv.setText(String.format(text, args));
        // The previous plain or image toast is cancelled only after the new view is built, just
        // before the replacement is shown.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = new Toast(context);
        // Centered on screen with zero offsets; the layout was inflated without a parent, so its
        // root layout parameters are not applied.
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setView(view);
        currentToast.show();
    }

    public static void showPositionedToast(int stringId, int xOffset, int yOffset) {
        Context context = AppInitializer.getContext();
        // A new Toast per call that is not stored in currentToast, so no other method cancels it
        // and it cancels nothing.
        Toast toast = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_toast, null);

        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.toast_text);

        AppCompatImageView iconView = (AppCompatImageView) view.findViewById(R.id.toast_icon);
        iconView.setVisibility(View.GONE);

        setBackgroundCompat(view, ViewUtils.getDrawable(R.drawable.toast_frame));

        // Centered horizontally, with xOffset and yOffset shifting it from that gravity position.
        toast.setGravity(Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);

        textView.setText(stringId);
        textView.setTextColor(ViewUtils.getColorById(R.color.c0));

        toast.setView(view);
        toast.show();
    }

}
