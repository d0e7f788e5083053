package com.telveto.salesman.ui.status;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telveto.salesman.R;

/**
 * 列表状态视图：加载中、空数据、加载失败(点击重试)
 * <p>
 * It sits over the content it describes. The content state is this view gone. The error state
 * calls the retry listener when tapped.
 */
public class KXStatusView extends FrameLayout {

    static final int STATE_CONTENT = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_EMPTY = 2;
    static final int STATE_ERROR = 3;

    private ProgressBar loadingView;
    private LinearLayout messageLayout;
    private ImageView messageImage;
    private TextView messageText;

    private int emptyTextId = R.string.empty_result;
    private CharSequence emptyText;
    private int emptyImageId = R.drawable.icon_status_empty;
    private OnClickListener retryListener;
    private int state = STATE_CONTENT;

    public KXStatusView(Context context) {
        this(context, null);
    }

    public KXStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KXStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setState(STATE_CONTENT);
    }

    private void initView(Context context) {
        // Taps on the status must not reach the content below it.
        setClickable(true);

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageImage = new ImageView(context);
        messageLayout.addView(messageImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Math.round(12 * getResources().getDisplayMetrics().density);
        messageLayout.addView(messageText, textParams);
        messageLayout.setOnClickListener(v -> {
            if (state == STATE_ERROR && retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(messageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        messageLayout.setVisibility(state == STATE_EMPTY || state == STATE_ERROR ? VISIBLE : GONE);
        if (state == STATE_EMPTY) {
            messageImage.setImageResource(emptyImageId);
            if (emptyText != null) {
                messageText.setText(emptyText);
            } else {
                messageText.setText(emptyTextId);
            }
        } else if (state == STATE_ERROR) {
            messageImage.setImageResource(R.drawable.icon_search_result_empty);
            messageText.setText(R.string.library_fail_retry);
        }
        setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
    }

    public void setEmptyText(int textId) {
        emptyTextId = textId;
        emptyText = null;
        refreshMessage();
    }

    public void setEmptyImage(int drawableId) {
        emptyImageId = drawableId;
        refreshMessage();
    }

    private void refreshMessage() {
        if (state == STATE_EMPTY) {
            setState(STATE_EMPTY);
        }
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setRetryClickListener(OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryListener(OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        setRetryListener(listener);
    }

    /**
     * Applies the load flags of a list page.
     *
     * @param view      the status view
     * @param empty     the load finished with no data
     * @param error     the load failed and there is no data to show
     * @param loading   a load is running
     * @param shown     the status may cover the content (e.g. the list is empty); false shows the content
     * @param emptyText text for the empty state, or null for the one set on the view
     */
    public static void bindStatus(KXStatusView view, boolean empty, boolean error, boolean loading, boolean shown, String emptyText) {
        if (view == null) {
            return;
        }
        if (emptyText != null) {
            view.emptyText = emptyText;
        }
        // Loading wins, then the error (it has the retry), then the empty result.
        if (!shown) {
            view.setState(STATE_CONTENT);
        } else if (loading) {
            view.setState(STATE_LOADING);
        } else if (error) {
            view.setState(STATE_ERROR);
        } else if (empty) {
            view.setState(STATE_EMPTY);
        } else {
            view.setState(STATE_CONTENT);
        }
    }

    public static void setStatus(KXStatusView view, boolean empty, boolean error, boolean loading, boolean shown, String emptyText) {
        bindStatus(view, empty, error, loading, shown, emptyText);
    }

    public static void updateStatus(KXStatusView view, boolean empty, boolean error, boolean loading, boolean shown, String emptyText) {
        bindStatus(view, empty, error, loading, shown, emptyText);
    }
}
