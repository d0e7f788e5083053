package store.presenter;

import com.telveto.salesman.model.bean.store.AreaEntity;

/**
 * An area loaded on demand below a picked parent area.
 */
public class ChildAreaItem extends AreaItem {

    public ChildAreaItem(AreaSelector selector, AreaEntity area) {
        super(selector, area);
    }
}
