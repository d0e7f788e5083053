package com.telveto.salesman.ui.luffy;

/**
 * 列表项点击回调
 * <p>
 * It is also a {@link LuffyCallbacks.ItemClickListener}, so one listener can be handed to adapters
 * that take either type.
 */
public interface ItemClickListener<T> extends LuffyCallbacks.ItemClickListener<T> {
}
