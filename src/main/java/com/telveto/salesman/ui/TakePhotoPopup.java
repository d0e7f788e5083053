/*
 * A bottom popup with three actions: the first row only closes it, the second asks for camera
 * permission before calling the take-photo listener, and the third closes it and calls the album
 * listener. Showing dims the activity window to 0.4 alpha, and the dismiss listener restores full
 * opacity, so each way of closing undims. The second and third rows respond only after their
 * setters have been called.
 */
package com.telveto.salesman.ui;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.databinding2.ItemThreeTextBinding;
import app.helper.ViewUtils;
import app.helper.ActivityNavigator;
import app.permission.RxPermissions;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BasePopupWindow;

public class TakePhotoPopup extends BasePopupWindow {
    private ItemThreeTextBinding binding;
    private View.OnClickListener takePhotoListener;

    public TakePhotoPopup(Activity activity) {
        super(activity);
        this.binding = (ItemThreeTextBinding) inflateBinding(R.layout.ppw_take_photo);
        this.popupWindow = new PopupWindow(this.binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set along with outside-touchable so taps outside the popup
        // close it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
        });
        this.popupWindow.setAnimationStyle(R.style.PopupEnterFromBottom);
        this.binding.firstText.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    public void show(View v) {
        // Returns early when already showing or when the activity is gone, so the dim is not
        // applied twice or over a finishing window; v only supplies the window to anchor to.
        if (this.popupWindow == null || this.popupWindow.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        setBackgroundAlpha(0.4f);
        this.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void requestCameraPermission() {
        new RxPermissions(activity)
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(granted -> {
                    if (granted) {
                        dismiss();
                        if (takePhotoListener != null) {
                            // Passes the second row as the clicked view, as if it had been tapped
                            // directly.
                            takePhotoListener.onClick(binding.secondText);
                        }
                    } else {
                        // When the permission is refused, offers a jump to the app's settings
                        // screen so the user can grant the camera permission there.
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setTitle(R.string.need_camera_prompt);
                        messageDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
                        messageDialog.setRightButton(R.string.go_to_setting, v -> {
                            ActivityNavigator.openAppSettings(activity, 4097);
                        });
                        messageDialog.show();
                    }
                });
    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
        // The row's click starts the permission flow; the stored listener runs only after the
        // permission is granted.
        this.binding.secondText.setOnClickListener(view -> requestCameraPermission());
    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.binding.thirdText.setOnClickListener(view -> {
            this.dismiss();
            // With a null listener the row still dismisses the popup.
            if (albumListener != null) {
                albumListener.onClick(view);
            }
        });
    }
}
