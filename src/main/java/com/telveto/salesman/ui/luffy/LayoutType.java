/*
 * The layouts a list can use; linear is the only value.
 */
package com.telveto.salesman.ui.luffy;

/**
 * 列表布局类型
 */
public enum LayoutType {
    LINEAR
}
