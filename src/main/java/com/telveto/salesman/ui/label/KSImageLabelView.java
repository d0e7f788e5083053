/*
 * A RelativeLayout that inflates R.layout.view_label and shows up to six positioned text labels
 * plus one image from a list of LabelInfo. setLabelStyleList first hides everything through
 * resetLabels, then walks the list once: the first entry with a non-empty image URL shows the
 * image, and each position code binds its matching LabelTextView. A position is bound only by its
 * first entry. alignFor turns the position into a LabelAlign, and that LabelAlign is passed with
 * the parsed LabelShape to LabelTextView.bindLabel, which draws the label's background.
 */
package com.telveto.salesman.ui.label;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class KSImageLabelView extends RelativeLayout {

    public KSImageLabelView(Context context) {
        super(context);
        init(context);
    }

    public KSImageLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KSImageLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setBottomGravity(int gravity){
        bottomLabel.setGravity(gravity);
    }

    /**
     * The size is applied in sp and only to the four corner labels; the top and bottom labels use
     * setTopBottomTextSize.
     */
    public void setCornerTextSize(int textSize){
        leftTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        rightTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        leftBottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        rightBottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    public void setTopBottomTextSize(int textSize){
        topLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
    }

    /**
     * The value is written straight into the existing layout params of both labels, so it is in
     * pixels, not sp or dp.
     */
    public void setTopBottomHeight(int Height){
        topLabel.getLayoutParams().height = Height;
        bottomLabel.getLayoutParams().height = Height;
    }

    /**
     * All seven child views are looked up in init, which every constructor calls, so they are set
     * before any public method can run.
     */
    private LabelTextView leftTopLabel;
    private LabelTextView rightTopLabel;
    private LabelTextView leftBottomLabel;
    private LabelTextView rightBottomLabel;
    private LabelTextView topLabel;
    private LabelTextView bottomLabel;
    private EasySimpleDraweeView imageView;

    private void init(Context context) {
        // Passing this as the root attaches the inflated children to this view, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_label, this);
        leftTopLabel = findViewById(R.id.tv_left_top);
        rightTopLabel = findViewById(R.id.tv_right_top);
        rightBottomLabel = findViewById(R.id.tv_right_bottom);
        leftBottomLabel = findViewById(R.id.tv_left_bottom);
        topLabel = findViewById(R.id.tv_top);
        bottomLabel = findViewById(R.id.tv_bottom);
        imageView = findViewById(R.id.esdv_label);
    }

    /**
     * The reset runs before the null and empty check, so an empty or null list still clears labels
     * and the image from an earlier call.
     */
    public void setLabelStyleList(List<LabelInfo> styleList) {
        resetLabels();
        if (styleList == null || styleList.isEmpty()) {
            return;
        }

        String imageUrl = null;
        List<LabelPosition> positions = new ArrayList<>();
        for (LabelInfo style : styleList) {
            // Only the first entry with a non-empty image URL sets the image, and later URLs in
            // the list are ignored.
            if (imageUrl == null && FormatUtils.isNotEmpty(style.getImageUrl())) {
                imageUrl = style.getImageUrl();
                imageView.setVisibility(VISIBLE);
                imageView.setImageUrl(imageUrl);
            }
            // Unknown codes map to NULL. NULL and the title or name positions match no case below,
            // so they bind nothing, though they are still added to positions.
            final LabelPosition position = LabelPosition.fromValue(style.getPosition());
            // Duplicate positions keep the first entry. For example, two entries with position 1
            // bind only the first to leftTopLabel.
            if (!positions.contains(position)) {
                positions.add(position);
                LabelAlign align = alignFor(position);
                LabelShape shape = LabelShape.fromValue(style.getShape());
                switch (position) {
                    case LEFT_TOP:
                        leftTopLabel.bindLabel(style, align, shape);
                        break;
                    case RIGHT_TOP:
                        rightTopLabel.bindLabel(style, align, shape);
                        break;
                    case RIGHT_BOTTOM:
                        rightBottomLabel.bindLabel(style, align, shape);
                        break;
                    case LEFT_BOTTOM:
                        leftBottomLabel.bindLabel(style, align, shape);
                        break;
                    case TOP:
                        topLabel.bindLabel(style,align,shape);
                        break;
                    case BOTTOM:
                        bottomLabel.bindLabel(style,align,shape);
                        break;

                }
            }
        }
    }

    /**
     * Hiding every label lets a new list show only its own positions, and clearing the image URL
     * drops the previous image.
     */
    private void resetLabels() {
        leftTopLabel.setVisibility(GONE);
        rightTopLabel.setVisibility(GONE);
        rightBottomLabel.setVisibility(GONE);
        leftBottomLabel.setVisibility(GONE);
        topLabel.setVisibility(GONE);
        bottomLabel.setVisibility(GONE);
        imageView.setImageUrl(null);
        imageView.setVisibility(GONE);
    }

    /**
     * Left corners give LEFT and right corners give RIGHT, so a half-round label rounds its outer
     * end. TOP and BOTTOM give CENTER, which rounds both ends. Any other position falls through to
     * LEFT.
     */
    private LabelAlign alignFor(LabelPosition position) {
        switch (position) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
                return LabelAlign.LEFT;
            case TOP:
            case BOTTOM:
                return LabelAlign.CENTER;
                case RIGHT_TOP:
            case RIGHT_BOTTOM:
                return LabelAlign.RIGHT;
        }
        return LabelAlign.LEFT;
    }
}
