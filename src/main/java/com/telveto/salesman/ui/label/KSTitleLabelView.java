/*
 * A text view that prefixes its current text with inline labels. For each LabelInfo at a requested
 * position, appendLabelSpans prepends one "-" placeholder character. It then attaches a TagSpan,
 * built from that LabelInfo with LEFT alignment and its parsed shape, to that character. The three
 * public setters differ only in the single position they select. The line spacing multiplier is
 * set to 1.1 in every constructor.
 */
package com.telveto.salesman.ui.label;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class KSTitleLabelView extends AppCompatTextView {

    public KSTitleLabelView(Context context) {
        super(context);
        setLineSpacing(0, 1.1F);
    }

    public KSTitleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLineSpacing(0, 1.1F);
    }

    public KSTitleLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLineSpacing(0, 1.1F);
    }

    /**
     * For example, two ACT_LEFT entries and the text "Tea" give "--Tea", with spans on [0,1) and
     * [1,2). The current text, including placeholders from any earlier call, is kept after the new
     * placeholders. Null or empty inputs leave the text unchanged.
     */
    private void appendLabelSpans(List<LabelInfo> styleList, List<LabelPosition> targetPositions) {
        if (styleList == null || styleList.isEmpty()) {
            return;
        }
        if (targetPositions == null || targetPositions.isEmpty()) {
            return;
        }
        StringBuffer sb = new StringBuffer();

        List<LabelInfo> targetStyles = new ArrayList<>();

        for (LabelInfo labelInfo : styleList) {
            final LabelPosition labelPosition = LabelPosition.fromValue(labelInfo.getPosition());
            // List order is kept, so the span at index i belongs to the i-th matching entry.
            if (targetPositions.contains(labelPosition)) {
                targetStyles.add(labelInfo);
                sb.append("-");
            }
        }

        sb.append(getText());
        SpannableString spannable = new SpannableString(sb);

        LabelAlign align = LabelAlign.LEFT;

        final int size = targetStyles.size();
        for (int i = 0; i < size; i++) {
            LabelShape shape = LabelShape.fromValue(targetStyles.get(i).getShape());
            spannable.setSpan(new TagSpan(this, targetStyles.get(i), align, shape), i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannable);
    }

    public void setActivityLabelStyle(List<LabelInfo> styleList) {
        List<LabelPosition> labels = new ArrayList<>();
        labels.add(LabelPosition.ACT_LEFT);
        appendLabelSpans(styleList, labels);
    }

    public void setNormalLabelStyle(List<LabelInfo> styleList) {
        List<LabelPosition> labels = new ArrayList<>();
        labels.add(LabelPosition.GOODS_NAME_START);
        appendLabelSpans(styleList, labels);
    }

    public void setTitleStartLabelStyle(List<LabelInfo> styleList){
        List<LabelPosition> labels = new ArrayList<>();
        labels.add(LabelPosition.TITLE_START);
        appendLabelSpans(styleList,labels);
    }
}
