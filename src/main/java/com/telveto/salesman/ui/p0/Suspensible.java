package com.telveto.salesman.ui.p0;

/**
 * 悬浮索引
 */

public interface Suspensible {
}
