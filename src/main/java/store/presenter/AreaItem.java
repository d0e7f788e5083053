package store.presenter;

import com.telveto.salesman.model.bean.store.AreaEntity;
import com.telveto.salesman.ui.selector.SelectableItem;

/**
 * One area of the address picker: its id and name are the area's, and the area itself is the
 * attached data the picker hands back when it asks for the next level.
 */
public class AreaItem implements SelectableItem<AreaEntity> {

    private final AreaEntity area;

    public AreaItem(AreaSelector selector, AreaEntity area) {
        this.area = area;
    }

    @Override
    public long getId() {
        return area.getId();
    }

    @Override
    public String getName() {
        return area.getName();
    }

    @Override
    public AreaEntity getData() {
        return area;
    }
}
