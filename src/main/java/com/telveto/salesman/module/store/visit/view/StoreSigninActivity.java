/*
 * Check-in step of a store visit. onCreate hands the store and visit-info extras to
 * StoreSigninViewModel, which locates on every onResume and on pull-to-refresh and gets told when
 * a photo was taken. Leaving by back press or the "exit" title text asks for confirmation first.
 * onDestroy clears the cart shared through ScanMatchViewModel, removes the "in_time" and
 * "all_time" preferences and lets the view model release its resources.
 */
package com.telveto.salesman.module.store.visit.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.orhanobut.logger.Logger;
import app.databinding2.SwipeRefreshBinding;
import app.store.recommend.viewmodel.ScanMatchViewModel;
import app.store.visit.map.StoreSigninViewModel;
import app.helper.ResourceManager;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.ui.MessageDialog;

/**
 * 门店拜访-签到
 */
public class StoreSigninActivity extends BaseActivity {

    private SwipeRefreshBinding binding;
    private StoreSigninViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StoreLibrary storeData = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        StoreVisitInfoDataBean signInInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_signin);
        presenter = new StoreSigninViewModel(this, storeData, signInInfo);
        binding.setViewModel(presenter);

        initView();
    }

    private void initView() {
        binding.refreshLayout.setColorSchemeColors(ViewUtils.getColorById(R.color.c6));
        // The left side of the title bar shows an "exit" text instead of the back icon.
        binding.titleBar.setTvLeftVisibility(View.VISIBLE);
        binding.titleBar.getIvLeft().setVisibility(View.GONE);
        binding.titleBar.getTvLeft().setText(FormatUtils.getString(R.string.exit));
        binding.titleBar.setTvLeftClickListener(v -> onBackPressed());
        binding.refreshLayout.setOnRefreshListener(presenter::startLocating);
        // 按 345:192 的比例设置高度
        int margin = ScreenUtils.dp2px(15.0F);
        int screenWidth = ScreenUtils.getDisplayMetrics().widthPixels - margin * 2;
        int height = (int) (screenWidth * 192 / 345f);
        binding.emptyContainer.getLayoutParams().height = height;
    }

    public void hideRefresh() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locating restarts each time the screen returns to the foreground, for example after the
        // camera closes.
        if (presenter != null) {
            presenter.startLocating();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart and its amount are static and shared, so they are emptied here so the next
        // visit starts without leftover goods.
        ScanMatchViewModel.cartGoods.clear();
        ScanMatchViewModel.getSharedCartAmount().set(0);
        ResourceManager.Preferences.getInstance().remove("in_time");
        ResourceManager.Preferences.getInstance().remove("all_time");
        if (presenter != null) {
            presenter.onDestroy();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 513 with RESULT_OK reaches the view model; 1537 is just logged, and
        // any other result is ignored.
        if (requestCode == 513 && resultCode == RESULT_OK) {
            if (presenter != null) {
                presenter.onPhotoTaken(requestCode);
            }
        } else if (requestCode == 1537) {
            Logger.d("--->获取相机权限");
        }
    }

    @Override
    public void onBackPressed() {
        MessageDialog dialog = new MessageDialog(StoreSigninActivity.this);
        dialog.setCancelable(false);
        dialog.setMessage(FormatUtils.getString(R.string.sign_un_finish));
        dialog.setLeftButton(R.string.cancel, v -> dialog.dismiss());
        dialog.setRightButton(R.string.sure, v -> finish());
        dialog.show();
    }
}
