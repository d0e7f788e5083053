/*
 * Barcode-scanning screen for collecting store goods, built on BaseCaptureActivity with a list of
 * scanned items below the camera preview. StoreGoodsCollectionScanViewModel takes the store
 * library and task rules from the intent. It receives each decoded barcode and handles exit
 * confirmation. Layout sizes are scaled from a 375-unit-wide design. The scan frame's position
 * inside the overlay is mapped onto the camera resolution to set the crop area.
 */
package com.telveto.salesman.module.store.visit.view;

import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.CameraListBinding;
import app.store.visit.map.StoreGoodsCollectionScanViewModel;
import app.helper.AnimUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseCaptureActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;

public class StoreGoodsCollectionScanActivity extends BaseCaptureActivity {
    private StoreGoodsCollectionScanViewModel presenter;
    private CameraListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three extras are cast directly, so a missing one becomes null and a wrong type fails
        // the cast.
        StoreLibrary storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        StoreGoodsCollectionTaskGroupRule groupRule = (StoreGoodsCollectionTaskGroupRule) getIntent().getSerializableExtra("group_rule");
        StoreGoodsCollectionTaskRule taskRule = (StoreGoodsCollectionTaskRule) getIntent().getSerializableExtra("task_rule");

        binding = (CameraListBinding) setContentBinding(R.layout.activity_store_goods_collection_scan);
        presenter = new StoreGoodsCollectionScanViewModel(this, storeLibrary, taskRule, groupRule);
        binding.setViewModel(presenter);
        // Sets up the back button tint, the item list, the title-bar back text and a shaking icon
        // animation.
        initBeepSound();
        // Only sizes the bottom area and the scan frame; no permission is requested here.
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        int screenWidth = ScreenUtils.getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = binding.bottomLayout.getLayoutParams();
        // Example: a 750 px wide screen gives a bottom height of 179 × 750 / 375 = 358 px.
        layoutParams.height = (int) (179 * screenWidth / 375f);

        // On the same 750 px screen the frame is 558 px wide, and its height is 124 × 558 / 279 =
        // 248 px, keeping the 279:124 design ratio.
        int width = (int) (279 * screenWidth / 375f);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        rlp.height = (int) (124 * width / 279f);
        rlp.width = width;
    }


    @Override
    public SurfaceView getSurfaceView() {
        return binding.surfaceView;
    }


    private void initBeepSound() {
        ViewUtils.tintImage(binding.backButton, R.color.c6);
        final StoreGoodsCollectionAdapter adapter = new StoreGoodsCollectionAdapter();
        // Stable ids let the RecyclerView keep row identity when items change.
        adapter.setHasStableIds(true);
        binding.itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.itemRecyclerView.setAdapter(adapter);
        binding.titleBar.setTvLeft(R.string.back);
        // The title-bar back text and the system back key both end in confirmExit, so leaving
        // always goes through the view model.
        binding.titleBar.setTvLeftClickListener(v -> {
            if (presenter != null) {
                presenter.confirmExit();
            }
        });
        AnimUtils.startShaking(binding.iconView);
    }

    @Override
    public void handleDecodeResult(String text) {
        super.handleDecodeResult(text);
        if (presenter != null) {
            // Each decoded text is handed to the view model before the preview restarts, so
            // scanning continues after every hit.
            presenter.addBarcode(text);
        }
        restartPreviewDelayed();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; closing is left to
        // the view model.
        if (presenter != null) {
            presenter.confirmExit();
        }
    }


    /**
     * 初始化截取的矩形区域
     *
     */
    @Override
    public boolean initCamera(SurfaceHolder surfaceHolder) {
        RelativeLayout headerLayout = binding.headerLayout;
        RelativeLayout overlayLayout = binding.overlayLayout;
        // The camera resolution's y is used as the width and its x as the height, so both axes
        // line up with the overlay.
        Point point = CameraManager.get().getCameraResolution();
        int width = point.y;
        int height = point.x;
        // Integer math scales overlay pixels to camera pixels; for example, a left of 48 on a 720
        // px overlay with a 1080 camera width gives 48 × 1080 / 720 = 72. The overlay must be laid
        // out first, or its zero size causes division by zero.
        int x = headerLayout.getLeft() * width / overlayLayout.getWidth();
        int y = headerLayout.getTop() * height / overlayLayout.getHeight();
        int borderWidth = headerLayout.getWidth() * width / overlayLayout.getWidth();
        int borderHeight = headerLayout.getHeight() * height / overlayLayout.getHeight();
        setCropLeft(x);
        setCropTop(y);
        // The right and bottom setters receive the scaled frame width and height, not edge
        // coordinates.
        setCropRight(borderWidth);
        setCropBottom(borderHeight);
        return true;
    }
}
