/*
 * Scans a barcode to use as a bill search keyword. The base capture activity runs the camera; this
 * class supplies the preview surface, sizes a square scan frame, and maps that frame into camera
 * coordinates as the decode crop. A decoded value is saved to search history and then either
 * returned to the caller when set_result is true, or passed as the result extra to the activity
 * whose class name is in class_patch. Tapping the control layout opens the text search with the
 * same extras.
 */
package com.telveto.salesman.module.bill.view;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import app.databinding2.ScanPageBinding2;
import app.bill.viewmodel.FlashlightViewModel;
import app.helper.ActivityNavigator;
import app.helper.AnimUtils;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.search.viewmodel.SearchHistoryViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;

public class FreeBillScanSearchActivity extends BaseCaptureActivity {

    private ScanPageBinding2 binding;
    private FlashlightViewModel scanViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ScanPageBinding2) this.setContentBinding(R.layout.activity_free_bill_scan_search);
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        scanViewModel = new FlashlightViewModel();
        binding.setViewModel(scanViewModel);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.controlLayout.setOnClickListener(v -> ActivityNavigator.openFreeBillMainSearch(this, getIntent().getExtras()));

        // square scan frame, 60% of the screen width
        final int length = (int) (0.6 * ScreenUtils.getDisplayMetrics().widthPixels);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        // For example, a 1080 px wide screen gives a 648 px square frame.
        layoutParams.height = length;
        layoutParams.width = length;

        AnimUtils.startShaking(binding.scanImage, 2000);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return binding.previewView;
    }

    @Override
    public void handleDecodeResult(String barcode) {
        super.handleDecodeResult(barcode);
        // An empty decode shows an error toast and returns without finishing the page.
        if (FormatUtils.isEmpty(barcode)) {
            ToastUtils.showError("无法识别内容");
            return;
        }
        // Without extras there is no destination for the result, so the code returns before saving
        // history.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        SearchHistoryViewModel.saveHistory(barcode);

        if (getIntent().getBooleanExtra("set_result", false)) {
            // The launching intent is reused as the result data, so the caller gets back its own
            // extras plus the result.
            Intent data = getIntent();
            data.putExtra("result", barcode);
            setResult(RESULT_OK, data);
            finish();
        } else {
            Bundle extras = getIntent().getExtras();
            String className = extras.getString("class_patch");
            extras.putString("result", barcode);
            ActivityNavigator.launchActivityByName(this, extras, className);
        }
    }



    @Override
    public boolean initCamera(SurfaceHolder surfaceHolder) {
        try {
            RelativeLayout l = binding.bottomLayout;
            RelativeLayout p = binding.topLayout;
            com.zbar.lib.camera.CameraManager.get().openDriver(surfaceHolder);
            Point point = com.zbar.lib.camera.CameraManager.get().getCameraResolution();
            // camera resolution is landscape, so x and y are swapped
            int width = point.y;
            int height = point.x;
            // Scales the frame's position and size from the top layout's pixels to the camera's,
            // multiplying before dividing to limit integer truncation; e.g. a frame at left 216 in
            // a 1080-wide layout with a 720-wide camera gives x = 216 * 720 / 1080 = 144.
            int x = l.getLeft() * width / p.getWidth();
            int y = l.getTop() * height / p.getHeight();

            int w = l.getWidth() * width / p.getWidth();
            int h = l.getHeight() * height / p.getHeight();
            setCropLeft(x);
            setCropTop(y);
            setCropRight(w);
            setCropBottom(h);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
