/*
 * Gathers the views of a map screen as public final fields for direct access: three cards, six
 * icons, four linear layouts, a map view, two progress bars, a title bar and a summary TextView.
 * It also keeps a StoreSurveyMapViewModel for a subclass, which must implement setViewModel and do
 * any binding; this class binds nothing itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.option.edit.StoreSurveyMapViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class MapBinding extends ViewDataBinding {
    
    public final androidx.cardview.widget.CardView cardOne;
    public final androidx.cardview.widget.CardView cardThree;
    public final androidx.cardview.widget.CardView cardTwo;
    public final androidx.appcompat.widget.AppCompatImageView iconFive;
    public final androidx.appcompat.widget.AppCompatImageView iconFour;
    public final androidx.appcompat.widget.AppCompatImageView iconOne;
    public final androidx.appcompat.widget.AppCompatImageView iconSix;
    public final androidx.appcompat.widget.AppCompatImageView iconThree;
    public final androidx.appcompat.widget.AppCompatImageView iconTwo;
    public final android.widget.LinearLayout layoutFour;
    public final android.widget.LinearLayout layoutOne;
    public final android.widget.LinearLayout layoutThree;
    public final android.widget.LinearLayout layoutTwo;
    
    /**
     * Protected so the concrete subclass can read it when it binds; this class never reads or
     * writes it.
     */
    protected StoreSurveyMapViewModel mViewModel;
    public final com.baidu.mapapi.map.TextureMapView mapView;
    public final ProgressBar progressOne;
    public final ProgressBar progressTwo;
    public final TitleBar titleBar;
    public final TextView summaryView;
    /**
     * Arguments are matched by position and many share a type (five CardViews, six image views,
     * five LinearLayouts, two progress bars). A caller that swaps two of them still compiles but
     * fills the wrong fields.
     */
    protected MapBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.cardview.widget.CardView cardView2
        , androidx.cardview.widget.CardView cardOne
        , androidx.cardview.widget.CardView cardTwo
        , androidx.cardview.widget.CardView cardThree
        , androidx.appcompat.widget.AppCompatImageView iconOne
        , androidx.appcompat.widget.AppCompatImageView iconTwo
        , androidx.appcompat.widget.AppCompatImageView iconThree
        , androidx.appcompat.widget.AppCompatImageView iconFour
        , androidx.appcompat.widget.AppCompatImageView iconFive
        , androidx.appcompat.widget.AppCompatImageView iconSix
        , android.widget.LinearLayout layoutOne
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout layoutTwo
        , android.widget.LinearLayout layoutThree
        , android.widget.LinearLayout layoutFour
        , com.baidu.mapapi.map.TextureMapView mapView
        , ProgressBar progressOne
        , ProgressBar progressTwo
        , TitleBar titleBar
        , TextView summaryView
    ) {
        // The subclass supplies the number of local observable fields the base tracks.
        super(bindingComponent, root, localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        // Icons are stored in the same order they arrive, so iconOne to iconSix follow the
        // argument order exactly.
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        // The map view is stored like the other views; this class makes no lifecycle calls on it.
        this.mapView = mapView;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.titleBar = titleBar;
        this.summaryView = summaryView;
    }
    public abstract void setViewModel( StoreSurveyMapViewModel ViewModel);
}
