/*
 * Alignment that tells LabelTextView which end of a half-round label to round.
 */
package com.telveto.salesman.ui.label;

public enum LabelAlign {
    NULL(0),
    LEFT(1),
    RIGHT(2),
    CENTER(3)
    ;
    LabelAlign(int value){
    }
}
