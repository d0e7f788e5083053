/*
 * Abstract binding with no model variable that keeps the layout's RecyclerView dates and the view
 * empty as public final fields for callers to drive directly.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterDateBinding extends ViewDataBinding {
	public final RecyclerView dates;
	public final View empty;

	protected FilterDateBinding(Object _bindingComponent, View _root,
		int _localFieldCount, RecyclerView dates, View empty
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dates = dates;
		this.empty = empty;
	}

}
