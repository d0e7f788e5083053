/*
 * Builds a multi-level cascading picker: a row of level tabs, a ViewPager with one ListView per
 * level, and a loading/error overlay with a retry button. Per-level state lives in the parallel
 * lists selections, options, pageViews and tabTexts, each sized levelCount in setupViews.
 * setDataSource loads the level below the deepest initial selection. Tapping an item records it,
 * empties every deeper level, and then either loads that item's children or, on the last level,
 * reports the chosen path to the SelectionListener. An empty successful load also reports.
 */
package com.telveto.salesman.ui.selector;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.helper.ViewUtils;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorView {
    /**层级**/
    private int levelCount;
    
    /**当前选中项**/
    private List<SelectableItem> selections = new ArrayList<>();

    /**层级Tab的文本**/
    private List<TextView> tabTexts = new ArrayList<>();

    /**各层级选项**/
    private List<List<SelectableItem>> options = new ArrayList<>();

    /**Pager显示的ListView视图**/
    private List<ListView> pageViews = new ArrayList<>();

    /**选项数据源**/
    private SelectorDataSource dataSource;

    /**选中监听**/
    private SelectionListener selectionListener;
    
    private Context context;
    private View rootView;
    private ViewPager viewPager;
    
    /**当前选择的层级**/
    private int selectedTab;
    /**标识**/
    private View indicator;

    /**是否允许选择当前层级**/
    private boolean canSelect;
    /**正在加载的选项，用于重试**/
    private SelectableItem pendingItem;
    /**正在加载的层级，用于重试**/
    private int pendingLevel;

    /**
     * Each page is the pageViews entry itself, and the count is the number of non-empty option
     * levels. While the filled levels form a leading run, as the click and load paths keep them,
     * the position equals the level.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            int validOptionSize = 0;
            for (List<SelectableItem> levelOptions : options) {
                if (levelOptions != null && !levelOptions.isEmpty()) {
                    validOptionSize++;
                }
            }

            return validOptionSize;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pageViews.size不一定等于页数，防止越界
            if (pageViews.size() > position) {
                container.removeView(pageViews.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // The tapped list is on the current page, so selectedTab gives its level and newLevel is
        // the next one. For example, with 3 levels a tap on level 0 gives 1, which loads children,
        // and a tap on level 2 gives 3, which finishes.
        int newLevel = Math.min(selectedTab + 1, levelCount);
        SelectableItem selection = options.get(selectedTab).get(position);
        boolean isSame = (selections.get(selectedTab) != null
                && selections.get(selectedTab).getId() == selection.getId());
        if (!isSame) {
            tabTexts.get(selectedTab).setText(selection.getName());
            selections.set(selectedTab, selection);
            animateIndicator(selectedTab);
        }
        // Deeper levels are emptied even when the same item is tapped again, so its children are
        // always reloaded and stale deeper selections are dropped; setOptions also hides the
        // overlay and re-enables tab switching.
        for (int i = newLevel; i < levelCount; i++) {
            options.get(i).clear();
            setOptions(null, i, null);
        }
        refreshTabs();
        pagerAdapter.notifyDataSetChanged();
        ListView lv = (ListView) pageViews.get(selectedTab).findViewById(R.id.list_view);
        ((SelectorAdapter) lv.getAdapter()).setSelected(selection);
        ((SelectorAdapter) lv.getAdapter()).notifyDataSetChanged();
        if (newLevel == levelCount) {
            notifySelectionChanged();
        } else {
            loadOptions(selection, selectedTab);
        }
    };

    /**
     * ViewPager page change listener
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            // Keeps selectedTab in step with the visible page, which the item click listener
            // relies on to find the tapped level.
            selectedTab = arg0;
            animateIndicator(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    };

    public SelectorView(Context context, int levelCount, List<SelectableItem> selections,
                        List<List<SelectableItem>> options) {
        super();
        this.context = context;
        this.levelCount = levelCount;
        // setupViews must run first, because refreshTabs and animateIndicator read the tab and
        // option lists it fills.
        setupViews(selections, options);
        refreshTabs();
        animateIndicator(0);
    }

    /**
     * 刷新标签可选状态
     */
    private void refreshTabs() {
        int tabCount = tabTexts.size();
        String hintText = context.getResources().getString(R.string.please_select);
        for (int i = 0; i < tabCount; i++) {
            TextView textView = tabTexts.get(i);
            boolean isOptionEmpty = options.get(i) == null || options.get(i).isEmpty();
            // A level with options shows its selected name or the hint, while a level without
            // options keeps its old text but is hidden. Hint text is coloured c6 and anything else
            // c5.
            if (selections.get(i) != null && !isOptionEmpty) {
                textView.setText(selections.get(i).getName());
            } else if (!isOptionEmpty){
                textView.setText(hintText);
            }
            textView.setVisibility(isOptionEmpty ? View.GONE : View.VISIBLE);
            textView.setTextColor(ViewUtils.getColorById(
                    textView.getText().toString().equals(hintText) ? R.color.c6 : R.color.c5));
        }
    }

    /**
     * 设置视图
     */
    private void setupViews(List<SelectableItem> selections,
                            List<List<SelectableItem>> options) {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.zskx_ui_selector_view, null);
        LinearLayout tabLayout = (LinearLayout) rootView
                .findViewById(R.id.layout_tab);

        // Consuming every touch on the status overlay keeps taps from reaching the views beneath
        // it while it is shown.
        rootView.findViewById(R.id.ll_selector_status).setOnTouchListener((v, event) -> true);

        int selectionCount = selections == null ? 0 : selections.size();
        int optionCount = options == null ? 0 : options.size();

        for (int i = 0; i < levelCount; i++) {
            // Pads selections with null up to levelCount and ignores extra entries, so every level
            // index is valid later.
            if (selectionCount > 0 && selectionCount > i) {
                this.selections.add(selections.get(i));
            } else {
                this.selections.add(null);
            }
        }

        for (int i = 0; i < levelCount; i++) {
            this.options.add(new ArrayList<>());
            ListView listView = (ListView) LayoutInflater.from(context)
                    .inflate(R.layout.zskx_ui_selector_page, null);
            // The adapter copies the still-empty list, so later content reaches it only through
            // setOptions, which calls setItems.
            listView.setAdapter(new SelectorAdapter(this.options.get(i)));
            listView.setOnItemClickListener(itemClickListener);
            pageViews.add(listView);
            TextView text = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.zskx_ui_tab_text_view, tabLayout, false);
            tabLayout.addView(text);
            final int index = i;
            text.setOnClickListener(v -> {
                // canSelect is set only by updateStatus: it is true after a finished successful
                // load or setOptions call, and false while loading or after an error, so tab taps
                // then do nothing.
                if (canSelect) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabTexts.add(text);

            List<SelectableItem> levelOptions = (optionCount > 0 && optionCount > i) ?
                    options.get(i) : null;
            if (levelOptions != null && !levelOptions.isEmpty()) {
                SelectableItem selection = this.selections.get(i);
                if (selection != null)
                    if (levelOptions.indexOf(selection) != -1) {
                        listView.setSelection(levelOptions.indexOf(selection));
                    }
                setOptions(levelOptions, i, selection);
            }
        }

        rootView.findViewById(R.id.tv_try_again).setOnClickListener(
                v -> loadOptions(pendingItem, pendingLevel));

        indicator = rootView.findViewById(R.id.indicator);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Retaining as many off-screen pages as there are levels keeps each ListView attached
        // instead of being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(pageViews.size());
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 通知选项已更改
     */
    private void notifySelectionChanged() {
        if (selectionListener == null) {
            return;
        }

        ArrayList<SelectableItem> selections = new ArrayList<>();
        for (int i = 0; i < levelCount; i++) {
            // For each level, reports the option object whose id equals that level's selection and
            // skips levels with no selection or no matching option, so the result can be shorter
            // than levelCount.
            boolean isVaildSelection = options.get(i) != null && this.selections.get(i) != null;
            if (!isVaildSelection) {
                continue;
            }
            long selectionId = this.selections.get(i).getId();
            for (SelectableItem option : options.get(i)) {
                if (selectionId == option.getId()) {
                    selections.add(option);
                    break;
                }
            }
        }

        selectionListener.onSelected(selections);
    }

    /**
     * 显示指定选项的标识
     */
    private void animateIndicator(int index) {
        // Posting defers the animation until after layout, so the tab's x position and measured
        // width are known; the indicator's x and width then animate together from their current
        // values to the tab's.
        rootView.post(() -> {
            View view = tabTexts.get(index);
            ObjectAnimator animX = ObjectAnimator.ofFloat(indicator,
                    "X", indicator.getX(), view.getX());
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            ValueAnimator animWidth = ValueAnimator.ofInt(params.width,
                    view.getMeasuredWidth());
            animWidth.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                params.width = value;
                indicator.setLayoutParams(params);
            });
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.setInterpolator(new FastOutSlowInInterpolator());
            animationSet.playTogether(animX, animWidth);
            animationSet.start();
        });
    }

    /**
     * 获取根视图
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 设置数据源
     *
     * @param dataSource 选项数据源
     */
    public void setDataSource(SelectorDataSource dataSource) {
        this.dataSource = dataSource;
        int index = 0;
        // Searches from the deepest level for the last non-null selection and falls back to level
        // 0 with a null item; for example, selections [A, B, null] load B's children into level 2.
        for (int i = levelCount; i > 0; i--) {
            index = i - 1;
            if (selections.get(index) != null) {
                break;
            }
        }
        loadOptions(selections.get(index), index);
    }

    /**
     * 获取指定选项的下级列表
     */
    private void loadOptions(SelectableItem item, int level) {
        // Without a data source nothing is loaded, so taps on non-final levels made before
        // setDataSource only update the selection.
        if (dataSource == null) {
            return;
        }
        pendingItem = item;
        pendingLevel = level;
        updateStatus(true, false);
        dataSource.loadOptions(level, pendingItem, (itemList, isError) -> {
            updateStatus(false, isError);
            // A successful empty result means the selected item has no children, so the current
            // path is treated as final and reported.
            if ((itemList == null || itemList.isEmpty()) && !isError) {
                notifySelectionChanged();
                return;
            }
            if (!isError) {
                // Children of a parent with a non-zero id go one level below it, while a null
                // parent or id 0 fills the requested level itself, which is how level 0 is loaded.
                // The pendingItem field is read here, so it reflects the latest loadOptions call.
                int newLevel = Math.min(levelCount, level
                        + ((pendingItem != null
                        && pendingItem.getId() != 0) ? 1 : 0));
                // setOptions and notifyDataSetChanged come before setCurrentItem so the pager
                // already counts the new page; when the page changes, the change listener updates
                // selectedTab and the indicator.
                setOptions(itemList, newLevel, null);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(newLevel);
                refreshTabs();
            }
        });
    }

    /**
     * 更新加载状态
     */
    private void updateStatus(boolean isLoading, boolean isError) {
        // There are three states: loading shows the overlay with the spinner, an error shows it
        // with the failure text and retry button, and success hides it.
        canSelect = !isLoading && !isError;
        View statusLayout = rootView.findViewById(R.id.ll_selector_status);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pb_selector_loading);
        TextView tvLoadFail = (TextView) rootView.findViewById(R.id.tv_load_fail);
        TextView tvTryAgain = (TextView) rootView.findViewById(R.id.tv_try_again);
        if (isLoading) {
            statusLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            tvLoadFail.setVisibility(View.GONE);
            tvTryAgain.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            if (isError) {
                tvLoadFail.setVisibility(View.VISIBLE);
                tvTryAgain.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置选项
     */
    private void setOptions(List<SelectableItem> itemList, int level,
                            SelectableItem selectedItem) {
        // Replaces the level's options and its selection together, keeping the options list and
        // the adapter in step; a null list leaves both empty.
        options.get(level).clear();
        if (itemList != null && !itemList.isEmpty()) {
            options.get(level).addAll(itemList);
        }
        selections.set(level, selectedItem);
        ListView listView = (ListView) pageViews.get(level).findViewById(R.id.list_view);
        ((SelectorAdapter) listView.getAdapter()).setSelected(selectedItem);
        ((SelectorAdapter) listView.getAdapter()).setItems(itemList);
        ((SelectorAdapter) listView.getAdapter()).notifyDataSetChanged();
        updateStatus(false, false);
    }

    /**
     * 设置选项更改监听器
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 选项更改监听器
     */
    public interface SelectionListener<T> {
        /**
         * 选项更改回调
         *
         * @param selections 选择的项目
         */
        void onSelected(ArrayList<SelectableItem<T>> selections);
    }
}
