package app.databinding;

import com.telveto.salesman.R;

/**
 * The attribute sets of the app's own views, as passed to obtainStyledAttributes. The views read
 * values by position in these arrays, so each declare-styleable in res/values/attrs.xml lists its
 * attrs in the order of those positions (the generated arrays are sorted by attr id).
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    public static final int[] LuffyRecyclerViewStyleable = R.styleable.LuffyRecyclerViewStyleable;
    public static final int[] TitleBarStyleable = R.styleable.TitleBarStyleable;
    public static final int[] EasySimpleDraweeView = R.styleable.EasySimpleDraweeView;
    public static final int[] AmountWidgetStyleable = R.styleable.AmountWidgetStyleable;
}
