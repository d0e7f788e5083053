/*
 * Both base view models implement it; each hook defaults to doing nothing.
 */
package com.telveto.salesman.app;

// 视图模型的标记接口
public interface Stateful {

    // 页面销毁时释放状态；持有订阅或计时的视图模型覆盖所用的那个
    default void dispose() {
    }

    default void onDestroy() {
    }

    default void release() {
    }
}
