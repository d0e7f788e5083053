/*
 * Abstract data-binding base for a layout with two text views. It holds a protected
 * StoreCollectionRouteHistory variable next to the abstract setHistory.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.model.bean.store.StoreCollectionRouteHistory;

public abstract class RouteHistoryBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Null until assigned, because this class never writes it.
     */
    protected StoreCollectionRouteHistory mHistory;

    protected RouteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setHistory(StoreCollectionRouteHistory history);
}
