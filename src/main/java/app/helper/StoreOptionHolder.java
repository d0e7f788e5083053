/*
 * Mutable box holding one StoreOptionCollected in a public field that callers can reassign.
 */
package app.helper;

import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class StoreOptionHolder {

    public StoreOptionHolder(StoreOptionCollected option) {
        this.option = option;
    }

    public StoreOptionCollected option;

}
