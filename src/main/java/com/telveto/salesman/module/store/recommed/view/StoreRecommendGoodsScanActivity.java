/*
 * Barcode scanning screen for recommending goods, built on the capture base activity. It supplies
 * its surface view and a crop rectangle, and forwards each decoded result to a ScanMatchViewModel
 * built from the store library, visit info and bill push status extras. After a result the camera
 * closes and the header animation stops until onCameraReady reopens the camera. Time on screen is
 * kept in Preferences: onResume stores the entry time, and back adds the elapsed time to a running
 * total.
 */
package com.telveto.salesman.module.store.recommed.view;

import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import app.databinding2.VideoChatBinding;
import app.store.recommend.viewmodel.ScanMatchViewModel;
import app.helper.AnimUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import app.helper.Preferences;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class StoreRecommendGoodsScanActivity extends BaseCaptureActivity {

    private ScanMatchViewModel viewModel;
    private VideoChatBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (VideoChatBinding) setContentBinding(R.layout.activity_store_recommend_goods_scan);

        StoreLibrary storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        StoreVisitInfoDataBean visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        int billPushStatus = getIntent().getIntExtra("bill_push_status", 0);

        viewModel = new ScanMatchViewModel(this, storeLibrary, visitInfo, billPushStatus);
        binding.setViewModel(viewModel);

        initViews();
    }

    private void initViews() {
        ViewUtils.setDrawableTint(binding.bubbleReward, 1, R.color.c6);
        binding.header.setIvLeftClickListener(view -> onBackPressed());

        // The scan window is a square 60% of screen width, e.g. 648 px on a 1080 px wide screen.
        int width = (int) (0.6 * ScreenUtils.getMetrics().widthPixels);
        RelativeLayout.LayoutParams crop = (RelativeLayout.LayoutParams) binding.flash.getLayoutParams();
        crop.height = width;
        crop.width = width;
        AnimUtils.startShaking(binding.icHeader);
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the entry time, so the total counts only the latest visible stretch
        // before back is pressed.
        Preferences.getInstance().putLong("in_time", System.currentTimeMillis());
    }

    @Override
    public SurfaceView getSurfaceView() {
        return binding.glSurface;
    }

    @Override
    public boolean initCamera(SurfaceHolder surfaceHolder) {
        // While the view model's scan dialog is showing, no crop is set and false is returned.
        if (viewModel.getScanDialog().isShowing()) {
            return false;
        }

        // crop rect calculate
        RelativeLayout video = binding.flash;
        RelativeLayout bub = binding.bubblesGroup;

        Point point = CameraManager.get().getCameraResolution();
        // The camera resolution's x and y are swapped, so width comes from y and height from x to
        // match the portrait layout.
        int width = point.y;
        int height = point.x;

        // Scales the window's position inside bubblesGroup into camera pixels. For example, left
        // 216 in a 1080 px wide group with a camera width of 720 gives 144. Multiplying before
        // dividing keeps integer precision.
        int x = video.getLeft() * width / bub.getWidth();
        int y = video.getTop() * height / bub.getHeight();

        int cropWidth = video.getWidth() * width / bub.getWidth();
        int cropHeight = video.getHeight() * height / bub.getHeight();

        // The right and bottom setters receive the crop width and height, not edge coordinates.
        setCropLeft(x);
        setCropTop(y);
        setCropRight(cropWidth);
        setCropBottom(cropHeight);
        return true;
    }

    public void onCameraReady() {
        openCamera();
        AnimUtils.startShaking(binding.icHeader);
    }

    /**
     * Closes the camera and stops the shaking header; called after each decode result.
     */
    public void pauseScanning() {
        closeCamera(true);
        binding.icHeader.clearAnimation();
    }

    @Override
    public void handleDecodeResult(String result) {
        super.handleDecodeResult(result);
        // With a view model, the result starts a goods search and scanning pauses. Otherwise the
        // preview restarts so scanning continues.
        if (viewModel != null) {
            viewModel.searchGoods(result);
            pauseScanning();
        } else {
            restartPreview();
        }
    }

    @Override
    public void onBackPressed() {
        // Adds the time since the last onResume to any stored "all_time" total. For example,
        // entering at 1,000 ms and leaving at 31,000 ms adds 30,000 ms. The first visit stores the
        // elapsed time alone.
        if (Preferences.getInstance().contains("all_time")) {
            Preferences.getInstance().putLong("all_time", (System.currentTimeMillis() - Preferences.getInstance().getLong("in_time")) + Preferences.getInstance().getLong("all_time"));
        } else {
            Preferences.getInstance().putLong("all_time", (System.currentTimeMillis() - Preferences.getInstance().getLong("in_time")));
        }
        finish();
    }
}
