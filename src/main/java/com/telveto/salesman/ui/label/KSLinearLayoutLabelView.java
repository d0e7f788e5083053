/*
 * A horizontal LinearLayout that rebuilds its children from a list of LabelInfo. Each entry whose
 * position is TITLE_BOTTOM becomes a new 12sp, left-aligned LabelTextView. The labels are
 * separated by a right margin, and the row is hidden when the list is null or empty.
 */
package com.telveto.salesman.ui.label;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import app.helper.ScreenUtils;

import java.util.List;

public class KSLinearLayoutLabelView extends LinearLayout {
    /**
     * The spacing and padding values are converted once per instance through ScreenUtils.toPx. The
     * top padding uses half of the spacing.
     */
    private final int spacing = ScreenUtils.toPx(5.0F);
    private final int labelPaddingHorizontal = ScreenUtils.toPx(4.0F);
    private final int labelPaddingVertical = ScreenUtils.toPx(1.5F);

    public KSLinearLayoutLabelView(Context context) {
        super(context);
        // Only the top padding is replaced; the other three sides keep their current padding.
        setPadding(getPaddingLeft(), spacing / 2, getPaddingRight(), getPaddingBottom());
    }

    public KSLinearLayoutLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(getPaddingLeft(), spacing / 2, getPaddingRight(), getPaddingBottom());
    }

    public KSLinearLayoutLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(getPaddingLeft(), spacing / 2, getPaddingRight(), getPaddingBottom());
    }

    public void setLabelStyleList(List<LabelInfo> styleList) {
        // Old labels are always removed first, so repeated calls never stack children.
        removeAllViews();
        if (styleList == null || styleList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // The row becomes visible for any non-empty list, even when no entry is at TITLE_BOTTOM
        // and no child is added.
        setVisibility(VISIBLE);
        for (LabelInfo s : styleList) {
            if (LabelPosition.fromValue(s.getPosition()) == LabelPosition.TITLE_BOTTOM) {
                LabelTextView textView = new LabelTextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setPadding(labelPaddingHorizontal, labelPaddingVertical, labelPaddingHorizontal, labelPaddingVertical);
                textView.bindLabel(s, LabelAlign.LEFT, LabelShape.fromValue(s.getShape()));
                // The margin is set after addView because the layout params exist only once the
                // view is added. They are the LinearLayout type, which makes the cast valid.
                addView(textView);
                ((LayoutParams) textView.getLayoutParams()).setMargins(0,0,spacing,0);
            }
        }

    }
}
