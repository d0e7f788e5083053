/*
 * Scanner screen built on the capture base class. On create it binds the layout to a flash view
 * model and sizes the scan frame. While the window has focus it hides the system bars. When the
 * camera is set up, it maps the on-screen frame into preview-pixel coordinates for cropping. When
 * a non-empty string is decoded, it forwards the launching intent's extras, plus the result, to
 * the activity named in those extras. getSurfaceView, initCamera and handleDecodeResult override
 * hooks of the base class, and all of them read mBinding.
 */
package com.telveto.salesman.sacn;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import app.databinding2.ScanPageBinding;
import app.helper.ActivityNavigator;
import app.helper.AnimUtils;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;

public class ScannerNewActivity extends BaseCaptureActivity {

    private ScanPageBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCameraPermission();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky flags need API 19. They are reapplied on every focus gain.
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            // 隐藏导航栏
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Inflates and binds the layout, so it must run before getSurfaceView or initCamera read
     * mBinding. No permission is requested here.
     */
    private void requestCameraPermission() {
        mBinding = (ScanPageBinding) setContentBinding(R.layout.activity_scanner_new);
        FlashListener mFlashListener = new FlashListener();
        mBinding.setViewModel(mFlashListener);
        mBinding.hintText.setOnClickListener(v -> finish());

        // The scan frame is a square whose side is 60% of the screen width. For example, a 1080 px
        // wide screen gives 648 px per side.
        int width = (int) (ScreenUtils.getDisplayMetrics().widthPixels * 0.6);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mBinding.bottomMask.getLayoutParams();
        imageParams.height = width;
        imageParams.width = width;

        AnimUtils.startShaking(mBinding.flashIcon);

    }



    @Override
    public void handleDecodeResult(String result) {
        super.handleDecodeResult(result);
        // An empty decode only shows an error toast and leaves the screen open.
        if (FormatUtils.isEmpty(result)) {
            ToastUtils.showError("无法识别内容");
            return;
        }

        // With no extras there is no target to launch, so the result is dropped and the scanner
        // stays open.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();

        // "class_patch" names the activity to open. The same bundle, now holding "result" as well,
        // becomes that activity's extras.
        String link = bundle.getString("class_patch");

        bundle.putString("result", result);


        ActivityNavigator.launchActivityByName(this, bundle, link);
        // The scanner closes once the target has been launched.
        finish();

    }

    @Override
    public SurfaceView getSurfaceView() {
        return mBinding.previewSurface;
    }

    @Override
    public boolean initCamera(SurfaceHolder surfaceHolder) {


        // 获取截取的图片大小
        RelativeLayout mContainer = mBinding.bottomMask;
        RelativeLayout mCropLayout = mBinding.topMask;

        int x;
        int y;
        int cropWidth;
        int cropHeight;

        Point p = CameraManager.get().getCameraResolution();

        // 预览图像为竖屏旋转后的尺寸，宽高互换
        int mCropWidth = p.y;
        int mCropHeight = p.x;
        // Frame position and size are scaled from view pixels into rotated-preview pixels.
        // Multiplying before dividing keeps integer precision. Worked example: preview 1280x720
        // gives a crop width of 720. With an overlay 1080 wide and a frame left of 216, x =
        // 216*720/1080 = 144. A frame width of 648 gives a crop width of 432.
        x = mContainer.getLeft() * mCropWidth / mCropLayout.getWidth();
        y = mContainer.getTop() * mCropHeight / mCropLayout.getHeight();

        cropWidth = mContainer.getWidth() * mCropWidth / mCropLayout.getWidth();
        cropHeight = mContainer.getHeight() * mCropHeight / mCropLayout.getHeight();



        // The right and bottom setters receive the crop width and height, not far-edge
        // coordinates. DecodeHandler passes all four values to the cropped ZBar decode.
        setCropLeft(x);
        setCropTop(y);
        setCropRight(cropWidth);
        setCropBottom(cropHeight);

        return true;
    }

}
