/*
 * A compound search bar: it inflates view_search_view into itself, keeps the search text and close
 * icon, and tints the search icon with c2. Callers set the displayed text through setSearchText
 * and attach behavior to the close icon returned by getIvClose.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.helper.ViewUtils;

import com.telveto.salesman.R;

public class KXSearchView extends RelativeLayout {
    private AppCompatTextView tvSearch;
    private AppCompatImageView ivClose;
    public KXSearchView(Context context) {
        super(context);
        initView();
    }

    public KXSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KXSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views directly, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_view, this);
        tvSearch = findViewById(R.id.tv_search);
        ivClose = findViewById(R.id.iv_close);
        ViewUtils.tintImage((ImageView) findViewById(R.id.iv_search), R.color.c2);
    }

    public AppCompatImageView getIvClose() {
        return ivClose;
    }

    public void setSearchText(CharSequence text) {
        tvSearch.setText(text);
    }
}
