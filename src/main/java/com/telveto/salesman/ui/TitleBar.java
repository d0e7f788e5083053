/*
 * Builds a title bar inside a RelativeLayout by inflating layout_title_bar into itself. It holds
 * left and right icon, text and bubble buttons, a title with two sub titles, and a search box.
 * initView applies only the TitleBarStyleable attributes present in XML to those child views, then
 * initListeners wires up the search box; from then on, public setters change single views
 * directly. Pressing search or Enter in the search box hides the keyboard, passes non-empty text
 * to the OnSearchSubmitListener and hands the text to SearchHistoryViewModel.saveHistory.
 * onMeasure limits the title width by the wider side group before the normal measure runs.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.StyleableIds;
import app.search.viewmodel.SearchHistoryViewModel;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import b.f.a.h.app.AppInitializer;

import com.telveto.salesman.R;

/**
 * @use 通用标题栏
 */
public class TitleBar extends RelativeLayout {

    /**
     * Called from the search box's editor action, and only with non-empty text.
     */
    public interface OnSearchSubmitListener {
        void onSearchSubmit(String input);
    }
    /**
     * 内容布局
     */
    private RelativeLayout contentLayout;
    /**
     * 左边按钮
     */
    private BubbleTextView btvLeft;
    private AppCompatImageView ivLeft;
    private TextView tvLeft;

    /**
     * 右边按钮
     */
    private BubbleTextView btvRight;
    private BubbleImageView ivRight;
    private TextView tvRight;

    /**
     * 标题
     */
    private TextView tvTitle;

    /**
     * Null until setOnSearchSubmitListener runs. While it is null, a submit still hides the
     * keyboard and saves history.
     */
    private OnSearchSubmitListener searchListener;

    /**
     * 取消搜索
     */
    private ImageView ivClear;
    /**
     * 搜索框
     */
    private AppCompatEditText searchEditText;

    /**
     * 下标题
     */
    private LinearLayout titleLayout;
    private TextView tvSubTitle;
    private TextView tvSubSonTitle;

    /**
     * 标题栏背景颜色
     */
    private int backgroundColor;

    /**
     * 标题栏背景透明度
     */
    private int backgroundAlpha = -1;

    /**
     * The shorter constructors pass null attrs and a zero default style down to the three-argument
     * one, so every path runs initView.
     */
    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is attached to this view, so the findViewById calls below find its children.
        // Every view field is set here and used later without null checks.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        contentLayout = findViewById(R.id.layout_content);
        titleLayout = findViewById(R.id.ll_title);
        searchEditText = findViewById(R.id.et_search);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvSubSonTitle = findViewById(R.id.tv_sub_son_title);
        tvLeft = findViewById(R.id.tv_left);
        ivLeft = findViewById(R.id.iv_left_icon);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right_icon);
        ivClear = findViewById(R.id.iv_clear);
        btvLeft = findViewById(R.id.btv_left);
        btvRight = findViewById(R.id.btv_right);
        ivClear = findViewById(R.id.iv_clear);
        View vTitleBarLine = findViewById(R.id.v_title_bar_line);

        // getIndexCount covers only the attributes actually present, so the loop leaves every
        // other view as the layout defines it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.TitleBarStyleable);
        int indexCount = typedArray.getIndexCount();
        int textVisibility;
        for (int i = 0; i < indexCount; ++i) {
            int index = typedArray.getIndex(i);
            // index is the attribute's position within TitleBarStyleable
            switch (index) {
                case 0:
                    // The alpha acts on whatever drawable contentLayout has at this point. It is
                    // also kept in backgroundAlpha for the comparison in setBackgroundAlpha.
                    backgroundAlpha = typedArray.getInt(index, 255);
                    contentLayout.getBackground().setAlpha(backgroundAlpha);
                    break;
                case 1:
                    backgroundColor = typedArray.getColor(index, ViewUtils.getColorById(R.color.c0));
                    // Stored in backgroundColor so that a later setBackgroundColor call with the
                    // same value is skipped.
                    contentLayout.setBackgroundColor(backgroundColor);
                    break;
                case 2:
                    btvLeft.setCompoundDrawablesWithIntrinsicBounds(null, typedArray.getDrawable(index), null, null);
                    btvLeft.setVisibility(VISIBLE);
                    break;
                case 3:
                    btvLeft.setText(typedArray.getString(index));
                    btvLeft.setVisibility(VISIBLE);
                    break;
                case 4:
                    btvRight.setCompoundDrawablesWithIntrinsicBounds(null, typedArray.getDrawable(index), null, null);
                    btvRight.setVisibility(VISIBLE);
                    break;
                case 5:
                    btvRight.setText(typedArray.getString(index));
                    btvRight.setVisibility(VISIBLE);
                    break;
                case 8:
                    // The raw integer goes straight to setVisibility, so the attribute must hold a
                    // View visibility constant. 0 shows the line, 4 makes it invisible and 8
                    // removes it; the fallback 0 shows it.
                    vTitleBarLine.setVisibility(typedArray.getInteger(index, 0));
                    break;
                case 9:
                    ivLeft.setImageResource(typedArray.getResourceId(index, 0));
                    ivLeft.setVisibility(VISIBLE);
                    break;
                case 10:
                    // textVisibility is reused for each visibility attribute. Here it sets the
                    // left icon, falling back to GONE.
                    textVisibility = typedArray.getInteger(index, GONE);
                    ivLeft.setVisibility(textVisibility);
                    break;
                case 11:
                    tvLeft.setText(typedArray.getString(index));
                    tvLeft.setVisibility(VISIBLE);
                    break;
                case 12:
                    tvLeft.setTextColor(typedArray.getColor(index, ViewUtils.getColorById(R.color.c6)));
                    break;
                case 13:
                    ivRight.setImageResource(typedArray.getResourceId(index, 0));
                    ivRight.setVisibility(VISIBLE);
                    break;
                case 14:
                    textVisibility = typedArray.getInteger(index, GONE);
                    ivRight.setVisibility(textVisibility);
                    break;
                case 15:
                    tvRight.setText(typedArray.getString(index));
                    tvRight.setVisibility(VISIBLE);
                    break;
                case 16:
                    tvRight.setTextColor(typedArray.getColor(index, ViewUtils.getColorById(R.color.c6)));
                    break;
                case 6:
                    tvTitle.setText(typedArray.getString(index));
                    tvTitle.setVisibility(VISIBLE);
                    break;
                case 7:
                    tvTitle.setTextColor(typedArray.getColor(index, ViewUtils.getColorById(R.color.c6)));
                    break;
                case 17:
                    // Text set here goes in before initListeners adds the TextWatcher, so it does
                    // not bring up the clear icon.
                    searchEditText.setText(typedArray.getString(index));
                    break;
                case 19:
                    searchEditText.setHint(typedArray.getString(index));
                    break;
                case 20:
                    searchEditText.setHintTextColor(typedArray.getColor(index, ViewUtils.getColorById(R.color.c4)));
                    break;
                case 18:
                    searchEditText.setTextColor(typedArray.getColor(index, ViewUtils.getColorById(R.color.c6)));
                    break;
                case 21:
                    textVisibility = typedArray.getInteger(index, GONE);
                    searchEditText.setVisibility(textVisibility);
                    break;
                case 22:
                    tvSubSonTitle.setText(typedArray.getString(index));
                    // Setting either sub title shows the shared titleLayout, while the main title
                    // keeps its own visibility.
                    titleLayout.setVisibility(VISIBLE);
                    break;
                case 23:
                    tvSubTitle.setText(typedArray.getString(index));
                    titleLayout.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Recycled once the loop ends; the TypedArray is not read after this.
        typedArray.recycle();

        initListeners();
    }

    private void initListeners() {
        /**
         * 清除搜索框文字
         */
        ivClear.setOnClickListener(v -> {
            // Clearing the text also triggers onTextChanged with empty text, and its else branch
            // hides ivClear as well.
            searchEditText.getText().clear();
            ivClear.setVisibility(GONE);
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the search box is visible and holds text: typing
                // "a" shows it, and deleting back to "" hides it. The visibility checks skip
                // setVisibility calls that would change nothing.
                if (searchEditText.getVisibility() == VISIBLE && s.length() > 0) {
                    if (ivClear.getVisibility() != VISIBLE) {
                        ivClear.setVisibility(VISIBLE);
                    }
                } else {
                    if (ivClear.getVisibility() != GONE) {
                        ivClear.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 键盘
         */
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Runs on the keyboard's search action, where event can be null, or on an Enter key
            // event under any action id.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // An Enter key arrives as a down event and an up event. Only the down event
                // submits; the up event is consumed with true so it does nothing more.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                //隐藏软键盘
                v.clearFocus();
                // The InputMethodManager comes from AppInitializer.getContext(), while the window
                // token comes from the edited view itself.
                InputMethodManager imm = (InputMethodManager) AppInitializer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                /**
                 * 这里接入搜索传值
                 */
                String searchCont = v.getText().toString();
                // The listener is skipped for empty text, but saveHistory below is called on every
                // submit, including empty text or no listener.
                if (searchListener != null && !FormatUtils.isEmpty(searchCont)) {
                    searchListener.onSearchSubmit(searchCont);
                }
                SearchHistoryViewModel.saveHistory(searchCont);

                // Returning true marks the action as handled, so the default IME handling for it
                // does not run. Any other action returns false and keeps the default handling.
                return true;
            }
            return false;
        });

        ViewUtils.setDrawableTint(searchEditText, 0, R.color.c2);
    }

    public void setOnSearchSubmitListener(OnSearchSubmitListener listener) {
        searchListener = listener;
    }

    public BubbleImageView getIvRight() {
        return ivRight;
    }

    /**
     * Only a positive id sets and shows the icon. 0 or a negative id hides it and keeps the old
     * image.
     */
    public void setIvRight(int iconId) {
        if (iconId > 0) {
            ivRight.setImageResource(iconId);
            ivRight.setVisibility(VISIBLE);
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    public void setIvRightVisibility(int visibility) {
        ivRight.setVisibility(visibility);
    }

    public void setIvRightClickListener(OnClickListener onClickListener) {
        ivRight.setOnClickListener(onClickListener);
    }

    public AppCompatImageView getIvLeft() {
        return ivLeft;
    }

    public void setIvLeftVisibility(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    /**
     * Shows the left text every time, even if the resource text is empty.
     */
    public void setTvLeft(int textId) {
        tvLeft.setText(textId);
        tvLeft.setVisibility(VISIBLE);
    }

    public void setTvLeftVisibility(int visibility) {
        tvLeft.setVisibility(visibility);
    }

    public void setIvLeftClickListener(OnClickListener onClickListener) {
        ivLeft.setOnClickListener(onClickListener);
    }

    public void setTvLeftClickListener(OnClickListener onClickListener) {
        tvLeft.setOnClickListener(onClickListener);
    }

    public void requestSearchFocus() {
        searchEditText.requestFocus();
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
        tvTitle.setVisibility(VISIBLE);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(VISIBLE);
    }

    /**
     * Both sub title setters show titleLayout and never hide it, even for empty text.
     */
    public void setSubTitle(String title) {
        tvSubTitle.setText(title);
        titleLayout.setVisibility(VISIBLE);
    }
    public void setSubTitle(int title) {
        tvSubTitle.setText(title);
        titleLayout.setVisibility(VISIBLE);
    }

    public void setSubSonTitle(String title) {
        tvSubSonTitle.setText(title);
        titleLayout.setVisibility(VISIBLE);
    }

    public void setSubSonTitle(int title) {
        tvSubSonTitle.setText(title);
        titleLayout.setVisibility(VISIBLE);
    }

    public void setTvTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
    }

    public void setBtvRightClickListener(OnClickListener onClickListener) {
        btvRight.setOnClickListener(onClickListener);
    }

    public void setBtvLeftClickListener(OnClickListener onClickListener) {
        btvLeft.setOnClickListener(onClickListener);
    }

    public void setTvRightClickListener(OnClickListener onClickListener) {
        tvRight.setOnClickListener(onClickListener);
    }

    public void setTvRightEnable(boolean enable) {
        tvRight.setEnabled(enable);
    }

    /**
     * The resource overload always shows the right text; the String overload below hides it for
     * empty text.
     */
    public void setRightText(int textId) {
        tvRight.setText(textId);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightText(String tvRightText) {
        tvRight.setText(tvRightText);
        tvRight.setVisibility(FormatUtils.isEmpty(tvRightText) ? GONE : VISIBLE);
    }

    public void setTvRightVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    /**
     * The margins are set again on every call, before the count is passed on.
     */
    public void setRightBubble(int count) {
        ivRight.setMarginRight(ScreenUtils.dp2px(13.0F));
        ivRight.setMarginTop(ScreenUtils.dp2px(8.0F));
        ivRight.setMessageCount(count);
    }

    public void setRightRing(boolean showRing) {
        ivRight.setShowRing(showRing);
    }

    public void setRightBtvRing(boolean showRing) {
        btvRight.setShowRing(showRing);
    }

    public void setSearchEditTextVisibility(int visibility) {
        searchEditText.setVisibility(visibility);
    }

    public void setSearchEditTextHint(int resId) {
        searchEditText.setHint(resId);
    }

    public void setSearchEditTextHint(String hint) {
        searchEditText.setHint(hint);
    }

    /**
     * null becomes an empty string, so setSelection gets a length of 0 and the caret lands at the
     * end of the new text.
     */
    public void setSearchText(String text) {
        text = text == null? "":text;
        searchEditText.setText(text);
        searchEditText.setSelection(text.length());
    }

    /**
     * Unlike the String overload, this does not call setSelection afterwards.
     */
    public void setSearchText(int resId) {
        searchEditText.setText(resId);
    }

    /**
     * Changes contentLayout's drawable only; backgroundColor and backgroundAlpha keep their
     * previous values.
     */
    public void setTitleBarBackground(ColorDrawable drawable) {
        contentLayout.setBackground(drawable);
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    /**
     * Overrides View.setBackgroundColor to color contentLayout, not this view. The field starts at
     * 0, so a call with 0 before any other color is set changes nothing.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            contentLayout.setBackgroundColor(this.backgroundColor);
        }
    }

    /**
     * backgroundAlpha starts at -1, so the first call always applies. The alpha goes onto
     * contentLayout's current background drawable.
     */
    public void setBackgroundAlpha(int backgroundAlpha) {
        if (this.backgroundAlpha != backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            contentLayout.getBackground().setAlpha(this.backgroundAlpha);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These widths come from the previous measure pass, since super.onMeasure runs at the end.
        // On the first pass, all six report 0.
        int leftWidth = ivLeft.getMeasuredWidth() + tvLeft.getMeasuredWidth() + btvLeft.getMeasuredWidth();
        int rightWidth = ivRight.getMeasuredWidth() + tvRight.getMeasuredWidth() + btvRight.getMeasuredWidth();

        // Twice the wider side is taken off the screen width. For example, 1080 with left 120 and
        // right 200 gives 1080 - 2 × 200 = 680, which is used both as the title's max width and as
        // titleLayout's width.
        int maxWidth = ScreenUtils.getDisplayMetrics().widthPixels - Math.max(leftWidth, rightWidth) * 2;
        tvTitle.setMaxWidth(maxWidth);
        titleLayout.getLayoutParams().width = maxWidth;

        if (searchEditText.getVisibility() == VISIBLE) {
            int padding = ScreenUtils.dp2px(15.0F);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
            // A side with no measured buttons gets a dp2px(15) margin on that side of the search
            // box, and a side with buttons gets 0. The params are changed in place before
            // super.onMeasure, so this pass uses them.
            params.setMargins(leftWidth == 0 ? padding : 0, 0, rightWidth == 0 ? padding : 0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
