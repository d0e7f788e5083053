/*
 * Holds an observable goods value for a data-bound view to read and update.
 */
package app.store.visit.map;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.data.Goods;

public class GoodsCollectionGoodsState {

    public ObservableField<Goods> goods;
}
