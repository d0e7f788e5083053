/*
 * Uninstantiable holder of the base item click callback type.
 */
package com.telveto.salesman.ui.luffy;

/**
 * 列表相关回调
 */
public final class LuffyCallbacks {

    private LuffyCallbacks() {
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }
}
