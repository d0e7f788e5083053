/*
 * Scans a code with the camera and returns one of two results to its caller. It either sends the
 * decoded text under "result", or an "enter_code" flag when the user taps the control layout to
 * type a code instead. FilterStoreGoodsListActivity reads both under request code 2308.
 * BaseCaptureActivity drives the camera through getSurfaceView and initCamera. initCamera maps the
 * on-screen scan frame, bottomLayout inside topLayout, into camera-resolution coordinates for the
 * crop. onCreate inflates the binding before requestCameraPermission, which reads it.
 */
package com.telveto.salesman.module.filter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import app.bill.viewmodel.FlashlightViewModel;
import app.databinding2.ScanPageBinding2;
import app.helper.AnimUtils;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;

public class FilterBillScanSearchActivity extends BaseCaptureActivity {
    private ScanPageBinding2 binding;
    private FlashlightViewModel viewModel;

    private void requestCameraPermission() {
        // Sets up the flashlight view model, the back and manual-entry handlers, the frame size
        // and its animation; no permission call is made here.
        viewModel = new FlashlightViewModel();
        binding.setViewModel(viewModel);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.controlLayout.setOnClickListener(view -> {
            // The launching intent is reused as the result, so its original extras go back
            // together with enter_code.
            Intent intent = getIntent();
            intent.putExtra("enter_code", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // The scan frame is a square 60% of the screen width; for example, a 1080 px wide display
        // gives 648 px.
        int width = (int) (ScreenUtils.getDisplayMetrics().widthPixels * 0.6);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        params.height = width;
        params.width = width;
        AnimUtils.startShaking(binding.scanImage, 2000L);
    }

    @Override
    public void handleDecodeResult(final String result) {
        super.handleDecodeResult(result);
        // An empty decode only shows a toast; no result is set and the screen stays open.
        if (FormatUtils.isEmpty(result)) {
            ToastUtils.showError("无法识别内容");
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ScanPageBinding2) setContentBinding(R.layout.activity_free_bill_scan_search);
        requestCameraPermission();
    }

    @Override
    public SurfaceView getSurfaceView() {
        return binding.previewView;
    }

    @Override
    public boolean initCamera(SurfaceHolder surfaceHolder) {
        try {
            RelativeLayout bottomLayout = binding.bottomLayout;
            RelativeLayout topLayout = binding.topLayout;

            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // The axes are swapped: width takes the resolution's y and height its x, treating the
            // camera resolution as landscape against the portrait views.
            int width = point.y;
            int height = point.x;

            // Each edge is scaled by camera size over view size, multiplying before dividing to
            // keep integer precision. Example: a 1920x1080 resolution (width 1080, height 1920)
            // with a 720x1280 topLayout and a 432x432 frame at left 144, top 300 gives x 216 and y
            // 450. cropWidth and cropHeight both come out at 648.
            int x = bottomLayout.getLeft() * width/ topLayout.getWidth();
            int y = bottomLayout.getTop() * height/ topLayout.getHeight();

            int cropWidth = bottomLayout.getWidth() * width/ topLayout.getWidth();
            int cropHeight = bottomLayout.getHeight() * height/ topLayout.getHeight();

            setCropLeft(x);
            setCropTop(y);
            // These setters receive the crop width and height, not right and bottom edges.
            setCropRight(cropWidth);
            setCropBottom(cropHeight);
            return true;
        } catch (Exception ioe) {
            return false;
        }
    }
}
