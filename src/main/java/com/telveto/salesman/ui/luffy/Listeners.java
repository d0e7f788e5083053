/*
 * Uninstantiable holder of a nested click listener alias type.
 */
package com.telveto.salesman.ui.luffy;

/**
 * 列表相关监听
 */
public final class Listeners {

    private Listeners() {
    }

    public interface ItemClickListener<T> extends com.telveto.salesman.ui.luffy.ItemClickListener<T> {
    }
}
