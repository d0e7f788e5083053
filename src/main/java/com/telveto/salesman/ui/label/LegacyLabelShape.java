/*
 * The same three shape codes as LabelShape, with a public value and no lookup.
 */
package com.telveto.salesman.ui.label;

public enum LegacyLabelShape {
    NULL(0),
    HALF_ROUND(1),
    SQUARE(2);

    LegacyLabelShape(int value) {
        this.value = value;
    }

    public int value;
}
