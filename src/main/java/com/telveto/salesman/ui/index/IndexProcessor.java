/*
 * Declares chainable pinyin-indexing steps over PinyinIndexEntity lists; each returns the
 * processor, so sort, collectTags and the assign steps can be called in sequence.
 */
package com.telveto.salesman.ui.index;

import com.telveto.salesman.ui.p0.b.PinyinIndexEntity;

import java.util.List;

/**
 * description：拼音索引处理接口
 */
public interface IndexProcessor {
    IndexProcessor sort(List<? extends PinyinIndexEntity> dataList);

    IndexProcessor collectTags(List<? extends PinyinIndexEntity> dataList, List<String> baseTagList);

    IndexProcessor assignIndexTags(List<? extends PinyinIndexEntity> list);

    IndexProcessor assignPinyin(List<? extends PinyinIndexEntity> dataList);
}
