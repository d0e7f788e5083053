/*
 * Background shapes keyed by the codes in LabelInfo.shape. Unknown codes map to NULL, and
 * LabelTextView draws no background for NULL.
 */
package com.telveto.salesman.ui.label;

public enum  LabelShape {

    NULL(0),
    HALF_ROUND(1),
    SQUARE(2);

    LabelShape(int value){
        this.value = value;
    }
    int value;
    public static LabelShape fromValue(int value) {
        for (LabelShape p : values()) {
            if (value == p.value) {
                return p;
            }
        }
        return NULL;
    }
}
