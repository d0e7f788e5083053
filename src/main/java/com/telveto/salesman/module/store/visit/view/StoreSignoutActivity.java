/*
 * Check-out step of a store visit: the store and visit-info objects come from the intent's extras
 * bundle and go to StoreSignoutViewModel, which the layout binds to. Pull-to-refresh restarts
 * locating, and showLoading and hideLoading let the view model drive the refresh spinner. Camera
 * results are routed to the view model with the same request codes as the check-in screen.
 */
package com.telveto.salesman.module.store.visit.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.orhanobut.logger.Logger;
import app.databinding2.RefreshListBinding3;
import app.store.visit.map.StoreSignoutViewModel;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

/**
 * 门店签退
 */
public class StoreSignoutActivity extends BaseActivity {

    private RefreshListBinding3 binding;
    private StoreSignoutViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_signout);

        // getExtras returns null when the intent carries no extras, so callers must always supply
        // both objects or the next line throws.
        Bundle bundle = getIntent().getExtras();
        StoreLibrary storeData = (StoreLibrary) bundle.getSerializable("store_library");
        StoreVisitInfoDataBean signInInfo = (StoreVisitInfoDataBean) bundle.getSerializable("store_visit_info");
        presenter = new StoreSignoutViewModel(this, storeData, signInInfo);
        binding.setViewModel(presenter);

        // 初始化视图
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.refreshLayout.setColorSchemeColors(ViewUtils.getColorById(R.color.c6));
        binding.refreshLayout.setOnRefreshListener(presenter::startLocating);
        // 按 345:192 的比例设置高度
        int margin = ScreenUtils.dp2px(15.0F);
        int screenWidth = ScreenUtils.getDisplayMetrics().widthPixels - margin * 2;
        int height = (int) (screenWidth * 192 / 345f);
        binding.contentLayout.getLayoutParams().height = height;
    }

    public void showLoading(){
        binding.refreshLayout.setRefreshing(true);
    }

    public void hideLoading(){
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 513 result with RESULT_OK is passed on as a taken photo; 1537 is only logged.
        if (requestCode == 513 && resultCode == RESULT_OK) {
            if (presenter != null) {
                presenter.onPhotoTaken(requestCode);
            }
        } else if (requestCode == 1537) {
            Logger.d("--->获取相机权限");
        }
    }
}
