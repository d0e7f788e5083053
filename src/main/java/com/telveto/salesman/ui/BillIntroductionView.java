/*
 * Row of product thumbnails sized to its container, shown beside a count text that is set through
 * setSize. Each image is a square as tall as the container, and only as many as fit, each with a 5
 * dp right margin, are added. The column count is computed once, at the container's first
 * pre-draw. URLs set before that are held in imageUrls and added at that point; URLs set later are
 * added immediately.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bill introduction widget
 * A row of product images that fits the container width, and a text with the total count.
 */
public class BillIntroductionView extends LinearLayout {
    private List<String> imageUrls;
    private LinearLayout itemContainer;
    private TextView moreText;
    /**
     * Zero until the first pre-draw measures the container. Once positive, it marks that the
     * column count is known.
     */
    private int itemHeight;
    private int columnCount;

    public BillIntroductionView(Context context) {
        this(context, null);
    }

    public BillIntroductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillIntroductionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Initial the layout
     */
    private void initView() {
        imageUrls = new ArrayList<>();
        LayoutInflater.from(getContext()).inflate(R.layout.view_bill_introduction, this);
        itemContainer = (LinearLayout) findViewById(R.id.ll_container);
        moreText = (TextView) findViewById(R.id.tv_more);

        itemContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so that the measurement runs only on the first pre-draw.
                itemContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                if (itemHeight > 0) {
                    return false;
                }

                itemHeight = itemContainer.getMeasuredHeight();
                int containerWidth = itemContainer.getMeasuredWidth();
                if (itemHeight != 0) {
                    // Drops columns until the leftover width covers 5 dp per image. Worked example
                    // with width 1000, height 100 and 5 dp = 10 px: 10 columns leave residue 0,
                    // and 0-100 < 0 gives 9 columns with residue 100. Then 100-90 = 10 ≥ 0 stops
                    // the loop at 9.
                    columnCount = containerWidth / itemHeight;
                    int residue = containerWidth % itemHeight;
                    while (residue - ScreenUtils.dp2px(5.0F) * columnCount < 0) {
                        columnCount--;
                        residue += itemHeight;
                    }
                    addImageViews();
                }
                // Returning true lets this frame draw with the newly added children.
                return true;
            }
        });
    }

    /**
     * Add product images to layout, no more than column
     */
    private void addImageViews() {
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        // Caps the count at columnCount; extra URLs do not appear in the strip.
        int size = imageUrls.size() > columnCount ? columnCount : imageUrls.size();
        for (int i = 0; i < size; i++) {
            itemContainer.addView(createImageView(imageUrls.get(i)));
        }
    }

    /**
     * Create the product image
     * @param imageUrl Image link
     * @return Image view
     */
    private SimpleDraweeView createImageView(String imageUrl) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());

        RoundingParams roundingParams = new RoundingParams();
        // The border width of 2 is in pixels, unlike the corner radius, which is converted from
        // dp.
        roundingParams.setBorder(ViewUtils.getColorById(R.color.c1),  2.0F);
        roundingParams.setCornersRadius(ScreenUtils.dp2px(1.0F));

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(ViewUtils.getDrawable(R.drawable.place_holder_120), ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(roundingParams)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemHeight, itemHeight);
        // This right margin matches the 5 dp per column reserved in the pre-draw loop.
        layoutParams.setMargins(0, 0, ScreenUtils.dp2px(5.0F), 0);
        simpleDraweeView.setLayoutParams(layoutParams);

        // A null URL is passed as an empty string because Uri.parse does not accept null.
        simpleDraweeView.setImageURI(Uri.parse(imageUrl == null ? "" : imageUrl));

        return simpleDraweeView;
    }

    /**
     * Update product images and re-draw the image view set
     * @param imageUrls Product images url list
     */
    public void setImageUrlList(List<String> imageUrls) {
        // Old views are removed first. Images are re-added here only if the column count is
        // already known; otherwise the first pre-draw adds them.
        itemContainer.removeAllViews();
        this.imageUrls.clear();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            this.imageUrls.addAll(imageUrls);
        }
        if (itemHeight > 0) {
            addImageViews();
        }
    }

    public void setSize(int i) {
        // The count text does not depend on the number of URLs and becomes visible on the first
        // call.
        moreText.setText(FormatUtils.getString(R.string.all_sum_format, i));
        moreText.setVisibility(VISIBLE);
    }
}
