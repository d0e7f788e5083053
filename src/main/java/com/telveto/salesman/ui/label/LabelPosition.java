/*
 * Position codes for labels. The declaration order differs from the codes, for example
 * RIGHT_BOTTOM is 4 and LEFT_BOTTOM is 3. That is safe because fromValue matches by value, and it
 * returns NULL when no code matches.
 */
package com.telveto.salesman.ui.label;

public enum LabelPosition {
    NULL(0),
    LEFT_TOP(1),
    RIGHT_TOP(2),
    RIGHT_BOTTOM(4),
    LEFT_BOTTOM(3),
    TOP(5),
    BOTTOM(6),
    GOODS_NAME_START(7),
    ACT_LEFT(8),
    STORE_NAME_START(9),
    TITLE_START(10),
    TITLE_BOTTOM(11)
    ;

    LabelPosition(int value) {
        this.value = value;
    }

    public int value;

    public static LabelPosition fromValue(int value) {
        for (LabelPosition p : values()) {
            if (value == p.value) {
                return p;
            }
        }
        return NULL;
    }
}
