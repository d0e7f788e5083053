package com.telveto.salesman.ui.selector;

import java.util.List;

public interface SelectorDataSource {

    /**
     * 加载选项
     * @param level 待加载的选项层级，如要准备加载二级列表将返回1，注意0为最高级的选项列表
     * @param selection 上级列表选中项
     * @param loadCallback 选项加载回调
     */
    void loadOptions(int level, SelectableItem selection, LoadCallback loadCallback);

    /**
     * 选项加载回调
     */
    interface LoadCallback {
        void onLoaded(List<SelectableItem> itemList, boolean isError);
    }
}
