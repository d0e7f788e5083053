/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a RadioGroup of tab
 * buttons, an UpdateChecker presenter bound to the layout, and a help popup opened by the menu
 * key. onCreate must run initView before the other methods run, since they read binding, presenter
 * and pagerAdapter. Tab taps move the pager and swipes check the matching button; checking a
 * checked button or reselecting the current page raises no new event, so the two listeners settle
 * after one round. Both a fresh start and a new intent can forward to a screen named in the
 * target_class extra.
 */
package com.telveto.salesman.module.homepage.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.databinding2.MessageTabsBinding;
import app.helper.ActivityNavigator;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import b.f.a.h.app.AppInitializer;
import app.helper.Preferences;
import app.account.viewmodel.LoginViewModel;
import app.ui.update.UpdateChecker;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.module.help.view.HelpPopupWindow;
import com.telveto.salesman.module.work.view.WorkbenchFragment;
import com.telveto.salesman.ui.o0.CustomContentDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Homepage
 */
public class HomepageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private MessageTabsBinding binding;
    private UpdateChecker presenter;
    /**
     * Owns the four tab fragments; each page position equals the index of its button in tabGroup.
     */
    private HomepagePagerAdapter pagerAdapter;
    /**
     * Created on the first help request and reused after that.
     */
    private HelpPopupWindow helpPopup;

    /**
     * ColorStateList takes the first row that matches, so order matters: pressed or checked gives
     * c6, otherwise an enabled button gives c2. For example a checked, enabled button matches row
     * two and is tinted c6.
     */
    private static final int[][] tabStateSpecs = new int[][] {
            new int[] { android.R.attr.state_pressed },
            new int[]{android.R.attr.state_checked},
            new int[] { android.R.attr.state_enabled },
    };
    /**
     * One color per row of tabStateSpecs, resolved once when the class is loaded.
     */
    private static final int[] tabColors = new int[] {
            ViewUtils.getColorById(R.color.c6),
            ViewUtils.getColorById(R.color.c6),
            ViewUtils.getColorById(R.color.c2)
    };

    /**
     * 初始化视图
     */
    private void initView(boolean isOfficial, boolean isOrderManager) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homepage);

        // Asks the window for a menu key, which onKeyDown turns into the help popup.
        applyMenuKeyFlag();

        // 根据Android版本设置导航栏的沉浸效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
            // A height of 0 means there is no on-screen navigation bar, so the window keeps its
            // default bar and layout.
            if (navigationBarHeight > 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                // The translucent bar now overlays the bottom of the window; tabContainer is sized
                // to the bar's height and shown to fill that strip.
                binding.tabContainer.getLayoutParams().height = navigationBarHeight;
                binding.tabContainer.setVisibility(View.VISIBLE);
            }
        }

        // The user flags passed in from onCreate configure the presenter that the layout binds to.
        presenter = new UpdateChecker(this, isOfficial, isOrderManager);
        binding.setViewModel(presenter);

        pagerAdapter = new HomepagePagerAdapter(getSupportFragmentManager());
        binding.tabPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages alive once created, so the fragment
        // lookups used by this activity reach live pages.
        binding.tabPager.setOffscreenPageLimit(pagerAdapter.getCount());

        binding.tabGroup.setOnCheckedChangeListener(this);
        binding.tabPager.addOnPageChangeListener(this);

        tintTabIcons();
    }

    /**
     * Tints the top icon of each tab button with the shared state list; mutate keeps the tint from
     * reaching other users of the same drawable resource.
     */
    private void tintTabIcons() {
        for (int i = 0; i < binding.tabGroup.getChildCount(); ++i) {
            final RadioButton radioButton = (RadioButton) binding.tabGroup.getChildAt(i);
            // Index 1 of getCompoundDrawables is the top drawable, so every child of tabGroup must
            // be a RadioButton with a top icon.
            final Drawable drawable = DrawableCompat.wrap(radioButton.getCompoundDrawables()[1]).mutate();

            DrawableCompat.setTintList(drawable, new ColorStateList(tabStateSpecs, tabColors));
            // Before Lollipop DrawableCompat.wrap can return a new wrapper object, so it must be
            // set back on the button for the tint to show.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                androidx.core.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(radioButton, null, drawable, null, null);
            }
        }
    }

    /**
     * Looks up a menu key flag by name at run time: up to Lollipop a flag from
     * WindowManager.LayoutParams is added to the window, later Window.setNeedsMenuKey is invoked
     * with NEEDS_MENU_SET_TRUE. Any failure is only printed, leaving the window without the menu
     * key but otherwise usable.
     */
    private void applyMenuKeyFlag() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {

            try {
                Field field = WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY");
                int keyFlag = field.getInt(null);
                getWindow().addFlags(keyFlag);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                //1、获取getDeclaredMethod对象
                Method method = Window.class.getDeclaredMethod("setNeedsMenuKey",new Class[]{int.class});
                //2、设置允许访问私有方法
                method.setAccessible(true);
                //3、获取WindowManager.LayoutParams的NEEDS_MENU_SET_TRUE属性
                Field field = WindowManager.LayoutParams.class.getField("NEEDS_MENU_SET_TRUE");
                int keyFlag = field.getInt(null);
                //4、调用invoke方法，实现反射
                method.invoke(getWindow(), keyFlag);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Returns at once once kx_privacy_policy is stored as true, so the dialog keeps appearing on
     * each start until the user agrees.
     */
    private void showPrivacyPolicy() {
        boolean isAgree = Preferences.getInstance().getBoolean("kx_privacy_policy");
        if (isAgree) {
            return;
        }

        CustomContentDialog contentDialog = new CustomContentDialog(this, false);
        contentDialog.setTitle("隐私政策");
        WebView webView = new WebView(this);
        // Height is five sevenths of the screen, multiplied first so integer division loses
        // little: 1400 px gives 1400 * 5 / 7 = 1000 px.
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getDisplayMetrics().heightPixels * 5 / 7));
        webView.loadUrl("file:///android_asset/zskx_privacy_policy.html");
        contentDialog.setCustomContent(webView);
        // Disagreeing exits the app without storing anything, so the dialog returns on the next
        // start.
        contentDialog.setLeftButton(R.string.disagree, v ->
                AppInitializer.exitApp()
        );
        // Only agreeing stores the flag checked at the top of this method.
        contentDialog.setRightButton(R.string.agree, v ->
                Preferences.getInstance().putBoolean("kx_privacy_policy", true)
        );

        contentDialog.show();
    }

    /**
     * Checking the button for the new page runs onCheckedChanged, whose setCurrentItem then
     * targets the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) binding.tabGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 显示帮助弹窗
     */
    public void showHelpPopup() {
        // Lazy creation keeps one popup per activity.
        if (helpPopup == null) {
            helpPopup = new HelpPopupWindow(this);
        }
        helpPopup.show(binding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only when OK, carrying data, and after initView has set presenter.
        if (Activity.RESULT_OK == resultCode && null != data && presenter != null) {
            switch (requestCode) {
                // This request returns a filter date for the store area page; a missing
                // filter_date extra passes null to the fragment.
                case 2305:
                    FilterDate filterDate = null;
                    if (data.hasExtra("filter_date")) {
                        filterDate = (FilterDate) data.getSerializableExtra("filter_date");
                    }
                    pagerAdapter.getStoreAreaFragment().setFilterDate(filterDate);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter decides; the activity closes only when it returns true and otherwise does
        // nothing here.
        if (presenter.handleBackPress(this)) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        View view = radioGroup.findViewById(id);
        // The checked id is mapped to its child index, which is also the pager page.
        int position = radioGroup.indexOfChild(radioGroup.findViewById(id));

        // ViewPager 切换页面
        binding.tabPager.setCurrentItem(position);

        // Page 2 holds the WorkbenchFragment in HomepagePagerAdapter, so choosing that tab
        // refreshes it every time.
        BaseFragment fragment = pagerAdapter.getItem(2);
        if (position == 2 && fragment instanceof WorkbenchFragment) {
            ((WorkbenchFragment) fragment).refresh();
        }

        // 设置menu字体加粗
        int count = radioGroup.getChildCount();
        // Only the checked tab is bold; all others are reset to the normal typeface.
        for (int i = 0; i < count; i++) {
            RadioButton button = (RadioButton) radioGroup.getChildAt(i);
            button.setTypeface((i == position) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        // 动画
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_home_menu);
        // The animation plays on the tapped button itself.
        view.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar();

        // 初始化视图
        initView(LoginViewModel.getCurrentUser().isOfficial(), LoginViewModel.getCurrentUser().isHasOrderPrivilege());

        // 检查是否需要拉起其它页面
        if (getIntent().hasExtra("target_class")) {

            // Every extra of the launching intent is handed to the named activity along with the
            // class name.
            ActivityNavigator.launchActivityByName(this, getIntent().getExtras(),
                    getIntent().getStringExtra("target_class"));
        }

        // 首页启动时弹出隐私政策
        showPrivacyPolicy();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens help, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showHelpPopup();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        // 检查是否需要拉起其它页面
        if (intent.hasExtra("target_class")) {
            ActivityNavigator.launchActivityByName(this, intent.getExtras(),
                    intent.getStringExtra("target_class"));
        } else {
            // With no index extra the current page is used, so the tabs stay put; a given index
            // must be a valid tab position, 0 to 3.
            int index = intent.getIntExtra("index", binding.tabPager.getCurrentItem());
            RadioButton radioButton = (RadioButton) binding.tabGroup.getChildAt(index);
            radioButton.setChecked(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume runs an update check once the presenter exists.
        if (presenter != null) {
            presenter.checkUpdate();
        }
    }

}
