/*
 * Shows the store detail screen. onCreate reads three ids from the launching intent, builds a
 * StoreDetailViewModel2 from them and this activity, and binds it to the layout. The list gets a
 * NewStoreDetailAdapter, and pull-to-refresh, the status view's retry and onNewIntent all call
 * loadStoreDetail. A scroll listener fades the footer bar's background and buttons in as the first
 * list item scrolls up. The public click handlers only forward to the view model and do nothing
 * until onCreate has created it.
 */
package com.telveto.salesman.module.store.detail.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.FrameStatusListBinding;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import app.store.detail.viewmodel.StoreDetailViewModel2;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Storeoperate;
import com.telveto.salesman.ui.luffy.OnRefreshListener;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

/**
 * 门店详情页
 */
public class NewStoreDetailActivity extends BaseActivity implements NewStoreDetailView {

    /**
     * Created in onCreate and null before that, which is why every forwarding method checks it.
     */
    private StoreDetailViewModel2 presenter;
    private FrameStatusListBinding binding;
    /**
     * Last alpha applied to the footer background, remembered so later scroll events can tell
     * whether it has reached 255.
     */
    private int scrollAlpha;

    /**
     * Forwards to the view model's cancelInterrelate; a no-op before onCreate.
     */
    public void refreshData() {

        if (presenter != null) {
            presenter.cancelInterrelate();
        }
    }

    /**
     * 新增线路
     */
    public void onAddStoreLineClick(View view) {
        if (presenter != null) {
            presenter.onAddRouteClick(view);
        }
    }

    /**
     * 编辑门店地址
     */
    public void onAdressClick(View view) {
        if (presenter != null) {
            presenter.onGenerateAccountClick(view);
        }
    }

    /**
     * 联系门店店主
     */
    public void onCallClick(View view) {
        if (presenter != null) {
            presenter.onCallClick(view);
        }
    }

    /**
     * 编辑门店坐标
     */
    public void onCorrectLocationClick(View view) {
        if (presenter != null) {
            presenter.onEditClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_storedetail);
        // Each id defaults to -1 when the extra is absent and is passed to the view model as is.
        long storeId = getIntent().getLongExtra("store_id", -1);
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", -1);
        long ralvoViaId = getIntent().getLongExtra("store_pool_id", -1);

        presenter = new StoreDetailViewModel2(storeId, surveyStoreId, ralvoViaId, this);
        binding.setViewModel(presenter);

        binding.backButton.setOnClickListener(view -> onBackPressed());
        binding.filterButton.setOnClickListener(view -> onBackPressed());

        initRecyclerView(binding.recyclerView);

        // On API 20 and above the footer grows by the status bar height and pads its content down
        // by the same amount, so its buttons sit below the status bar area.
        if (Build.VERSION.SDK_INT > 19) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            binding.footerLayout.getLayoutParams().height = ScreenUtils.dpToPx(48.0F) + statusBarHeight;
            binding.footerLayout.setPadding(0, statusBarHeight, 0, 0);
        }

        // A ColorDrawable is installed so the scroll listener can change its alpha through
        // getBackground().
        binding.footerLayout.setBackground(new ColorDrawable(ViewUtils.getColor(R.color.c6)));
        binding.statusView.setOnRetryClickListener(v -> presenter.loadStoreDetail());
    }

    /**
     * Reloads with the existing view model; the extras of the new intent are not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (presenter != null) {
            presenter.loadStoreDetail();
        }
    }

    /**
     * 查看详情
     */
    public void onSeeMoreClickListener(View view) {
        if (presenter != null) {
            presenter.onDetailClick(view);
        }
    }

    /**
     * 初始化列表控件
     */
    private void initRecyclerView(LuffyRecyclerView list) {

        list.setAdapter(new NewStoreDetailAdapter());
        list.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadStoreDetail();
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View view = recyclerView.getChildAt(0);
                int position = layoutManager.findFirstVisibleItemPosition();
                // Runs while the first item is on screen. Once it has scrolled off, updates
                // continue only until the stored alpha reaches 255, after which the bar stays as
                // it is.
                if (position == 0 || (position > 0 && scrollAlpha < 255)) {
                    int top = layoutManager.getDecoratedTop(view);
                    int viewHeight = view.getHeight();
                    // Let t be the value first read into top. The alpha is -t * 255
                    // / (viewHeight - footer bottom), capped at 255, and it is 0 when the divisor
                    // is 0. For example, a height of 600, t of -250 and a footer bottom of 100 give
                    // 250 * 255 / 500 = 127.
                    top = -top;
                    int alphaPoint = viewHeight - binding.footerLayout.getBottom();
                    int alpha = alphaPoint != 0 ? Math.min(top * 255 / alphaPoint, 255) : 0;
                    binding.footerLayout.getBackground().setAlpha(alpha);
                    // Turns the alpha into a 0 to 1 view alpha, so the filter button and empty
                    // text fade in while the back button fades out; for example, 127 gives 0.498
                    // and 0.502.
                    float alphaFloat = Math.min(alpha, 255) / (float) 255;
                    binding.filterButton.setAlpha(alphaFloat);
                    binding.emptyTextView.setAlpha(alphaFloat);
                    binding.backButton.setAlpha(1 - alphaFloat);
                    scrollAlpha = alpha;
                }
            }
        });
    }

    public void onOperateClick(View v, Storeoperate bean) {

        if (presenter != null) {
            presenter.onOperateClick(v, bean);
        }
    }
}
