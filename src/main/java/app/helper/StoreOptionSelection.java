/*
 * Pairs one StoreOptionCollected with expanded and checked flags, which stay false until setFlags
 * sets them together.
 */
package app.helper;

import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class StoreOptionSelection {

    public StoreOptionSelection(StoreOptionCollected option) {
        this.option = option;
    }

    public StoreOptionCollected option;

    public boolean expanded;

    public boolean checked;

    /**
     * Returns this, so a selection can be built and flagged in one expression.
     */
    public StoreOptionSelection setFlags(boolean expanded, boolean checked) {
        this.expanded = expanded;
        this.checked = checked;
        return this;
    }
}
