/*
 * Draws a vertical strip of index letters beside a brand list and scrolls that list when a letter
 * is touched. setData fills the shared letter list that onMeasure, onDraw and onTouchEvent all
 * read, and firstCellTop gives drawing and touch the same letter positions. Touch picks letters
 * only after setIndexEnabled(true), and it scrolls only once attachLayoutManager has been called.
 */
package com.telveto.salesman.ui.idnexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.promeg.pinyinhelper.Pinyin;
import com.telveto.salesman.R;
import com.telveto.salesman.model.data.BrandData;

import app.helper.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表旁的字母索引条
 * <p>
 * setData sorts the list in place (by index letter, "#" last, then by the pinyin of the name) so
 * that each letter's entries are one run, and shows the letters present. Touching a letter scrolls
 * the attached list to the first entry with that letter.
 */
public class IndexBar extends View {

    /**
     * Distinct tags in the order they first appear in the sorted data, which is also their sort
     * order.
     */
    private final List<String> indexes = new ArrayList<>();
    /**
     * Positions in this list are used as scroll targets, so they match the attached list only when
     * that list shows the items in this same order.
     */
    private List<BrandData> data = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private boolean indexEnabled;
    private int pressedIndex = -1;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ViewUtils.getColorById(R.color.c6));
        // Each letter cell is 1.6 times the text size: 12sp at a scaled density of 2 gives 24px
        // text and 38.4px cells.
        cellHeight = textPaint.getTextSize() * 1.6f;
    }

    public void setData(List<BrandData> data) {
        // A null list becomes a new empty list, so the bar shows no letters.
        this.data = data != null ? data : new ArrayList<>();
        sortByIndex(this.data);
        indexes.clear();
        for (BrandData brand : this.data) {
            if (!indexes.contains(tagOf(brand))) {
                indexes.add(tagOf(brand));
            }
        }
        pressedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setIndexEnabled(boolean enabled) {
        indexEnabled = enabled;
    }

    public void attachLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private static String tagOf(BrandData brand) {
        // Entries without a tag sort and index under "#".
        return brand.getTag() == null ? "#" : brand.getTag();
    }

    private static void sortByIndex(List<BrandData> list) {
        // The pinyin of each distinct name is built once here, so the comparator only looks it up;
        // a null name is keyed as the empty string, as in the comparator.
        final Map<String, String> pinyins = new HashMap<>();
        for (BrandData brand : list) {
            String name = brand.getName() == null ? "" : brand.getName();
            if (!pinyins.containsKey(name)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < name.length(); i++) {
                    builder.append(Pinyin.toPinyin(name.charAt(i)).toUpperCase());
                }
                pinyins.put(name, builder.toString());
            }
        }
        Collections.sort(list, (lhs, rhs) -> {
            String lt = tagOf(lhs);
            String rt = tagOf(rhs);
            if (!lt.equals(rt)) {
                // "#" goes after every other tag; all other tags compare as plain strings.
                if (lt.equals("#")) {
                    return 1;
                }
                if (rt.equals("#")) {
                    return -1;
                }
                return lt.compareTo(rt);
            }
            String ln = lhs.getName() == null ? "" : lhs.getName();
            String rn = rhs.getName() == null ? "" : rhs.getName();
            // Both lookups succeed because every name in the list was put into the map above.
            return pinyins.get(ln).compareTo(pinyins.get(rn));
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantWidth = Math.round(cellHeight) + getPaddingLeft() + getPaddingRight();
        int wantHeight = Math.round(cellHeight * indexes.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    private float firstCellTop() {
        // The letters sit as one block in the middle of the bar.
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With a 500px content height and ten 38.4px cells, the 384px block starts 58px below the
        // top padding.
        return getPaddingTop() + (contentHeight - cellHeight * indexes.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = firstCellTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            // Offsetting by half of the font's top plus bottom centers the glyphs vertically in
            // each cell.
            float baseline = top + cellHeight * i + (cellHeight - metrics.bottom - metrics.top) / 2;
            textPaint.setFakeBoldText(i == pressedIndex);
            canvas.drawText(indexes.get(i), x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!indexEnabled || indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch at y=100, with the block at 58 and 38.4px cells, gives floor(1.09)=1,
                // the second letter; touches above or below the block are clamped to the first or
                // last letter.
                int index = (int) Math.floor((event.getY() - firstCellTop()) / cellHeight);
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                // Scrolling only when the letter changes keeps a drag within one cell from
                // scrolling again.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    scrollToIndex(indexes.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollToIndex(String tag) {
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (tag.equals(tagOf(data.get(i)))) {
                // The first match is the start of that letter's run, and offset 0 places it at the
                // top of the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
