package com.telveto.salesman.ui.selector;

import java.io.Serializable;

public interface SelectableItem<T> extends Serializable {

    /**
     * Gets the id of the selectable item
     * @return The id
     */
    long getId();

    /**
     * Gets the name of the selectable item
     * @return The name
     */
    String getName();

    /**
     * Gets the attached data of the selectable item
     * @return The attach data
     */
    T getData();
}
