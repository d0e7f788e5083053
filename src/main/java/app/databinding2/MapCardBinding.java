/*
 * Holds the views of a store library map screen: seven cards, six icons, two linear layouts, a
 * TextureMapView, two progress bars and an address text. It also keeps a StoreLibraryMapViewModel
 * slot. All the views arrive in one constructor call in a fixed order and stay as public final
 * fields, so callers reach each card or icon by name. A subclass implements setViewModel; no
 * getter is declared here, so mViewModel is read only by subclasses or the package.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreLibraryMapViewModel;
import com.baidu.mapapi.map.TextureMapView;

public abstract class MapCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final CardView thirdCard;
    @NonNull
    public final CardView fourthCard;
    @NonNull
    public final CardView fifthCard;
    @NonNull
    public final CardView sixthCard;
    @NonNull
    public final CardView seventhCard;
    @NonNull
    public final AppCompatImageView iconFirst;
    @NonNull
    public final AppCompatImageView iconSecond;
    @NonNull
    public final AppCompatImageView iconThird;
    @NonNull
    public final AppCompatImageView iconFourth;
    @NonNull
    public final AppCompatImageView iconFifth;
    @NonNull
    public final AppCompatImageView iconSixth;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    /**
     * The map view sits in the same binding as the cards, so anything that drives its lifecycle
     * can reach it through this field.
     */
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final ProgressBar progressFirst;
    @NonNull
    public final ProgressBar progressSecond;
    @NonNull
    public final TextView addressText;
    // variables
    @Nullable
    protected StoreLibraryMapViewModel mViewModel;

    /**
     * The argument order must match the field order a subclass passes: cards first, then icons,
     * layouts, the map view, progress bars and the address text. Swapping two arguments of the
     * same type compiles but binds the wrong view.
     */
    protected MapCardBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                             @NonNull CardView firstCard
        , @NonNull CardView secondCard
        , @NonNull CardView thirdCard
        , @NonNull CardView fourthCard
        , @NonNull CardView fifthCard
        , @NonNull CardView sixthCard
        , @NonNull CardView seventhCard
        , @NonNull AppCompatImageView iconFirst
        , @NonNull AppCompatImageView iconSecond
        , @NonNull AppCompatImageView iconThird
        , @NonNull AppCompatImageView iconFourth
        , @NonNull AppCompatImageView iconFifth
        , @NonNull AppCompatImageView iconSixth
        , @NonNull LinearLayout layoutFirst
        , @NonNull LinearLayout layoutSecond
        , @NonNull TextureMapView mapView
        , @NonNull ProgressBar progressFirst
        , @NonNull ProgressBar progressSecond
        , @NonNull TextView addressText
    ) {
        // ViewDataBinding records the root and sizes its observable registrations from
        // localFieldCount before any view is stored.
        super(bindingComponent, root, localFieldCount);

        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.seventhCard = seventhCard;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.mapView = mapView;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.addressText = addressText;
    }

    /**
     * Annotated for the UI thread; the model may be null.
     */
    @UiThread
    public abstract void setViewModel(@Nullable StoreLibraryMapViewModel viewModel);
}
