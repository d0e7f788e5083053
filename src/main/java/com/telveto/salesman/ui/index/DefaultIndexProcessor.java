/*
 * Converts each entity's target text to uppercase pinyin, derives a one-character index tag from
 * it, sorts by tag and pinyin, and collects the distinct tags. sort runs assignPinyin and then
 * assignIndexTags before sorting, because its comparator reads both values. Entities whose
 * isNeedToPinyin is false are skipped by both steps and sorted to the front. Every method works on
 * the list in place and returns this, so calls can be chained.
 */
package com.telveto.salesman.ui.index;

import com.github.promeg.pinyinhelper.Pinyin;

import com.telveto.salesman.ui.p0.b.PinyinIndexEntity;

import java.util.Collections;
import java.util.List;

/**
 * description：拼音索引处理
 */
public class DefaultIndexProcessor implements IndexProcessor {
    /**
     * 默认排序
     */
    @Override
    public IndexProcessor sort(List<? extends PinyinIndexEntity> dataList) {
        if(dataList == null || dataList.isEmpty()) return this;
        //处理数据并排序
        assignPinyin(dataList);
        assignIndexTags(dataList);
        // Collections.sort is stable, so entries that compare equal keep their original order,
        // including all the ones that need no pinyin.
        Collections.sort(dataList, (lhs, rhs) -> {
            //不需要被拼音化的排在最前，彼此视为相等
            if (!lhs.isNeedToPinyin()) {
                return rhs.isNeedToPinyin() ? -1 : 0;
            }
            if (!rhs.isNeedToPinyin()) {
                return 1;
            }

            // Two "#" entries fall through to the pinyin comparison, as two letters do.
            if (lhs.getBaseIndexTag().equals("#") && !rhs.getBaseIndexTag().equals("#")) {
                return 1;
            } else if (rhs.getBaseIndexTag().equals("#") && !lhs.getBaseIndexTag().equals("#")) {
                return -1;
            } else {
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
        return this;
    }

    /**
     * 设置baseTag索引
     */
    @Override
    public IndexProcessor assignIndexTags(List<? extends PinyinIndexEntity> list) {
        if(list == null || list.isEmpty()) return this;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PinyinIndexEntity cityBean = list.get(i);
            if (!cityBean.isNeedToPinyin()) {
                continue;
            }
            //拿到已经被转化的 pinyin  进行判断
            String pinyin = cityBean.getBaseIndexPinyin();
            // Only the first character is read, so assignPinyin must already have left a non-empty
            // pinyin here; for example "BEIJING" gives tag "B", while a pinyin starting with a
            // digit fails the [A-Z] test and gets "#".
            String pinyinFirst = pinyin.substring(0, 1);
            //判断索引标识
            if (pinyinFirst.matches("[A-Z]")) {
                cityBean.setBaseIndexTag(pinyinFirst);
            } else {
                cityBean.setBaseIndexTag("#");
            }
        }
        return this;
    }

    /**
     * 拼音化
     */
    @Override
    public IndexProcessor assignPinyin(List<? extends PinyinIndexEntity> list) {
        if(list==null||list.isEmpty()) return this;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PinyinIndexEntity cityBean = list.get(i);
            StringBuilder pinyinBuilder = new StringBuilder();

            //把目标文字全部转成对应的拼音    例如：北京---->BEIJING
            if (cityBean.isNeedToPinyin()) {
                String target = cityBean.getTarget();
                for (int j = 0, len = target.length(); j < len; j++) {
                    String pinyinStr = Pinyin.toPinyin(target.charAt(j));
                    // Each character's pinyin is uppercased and joined with no separator, so the
                    // [A-Z] tag test and the string comparison in sort see uppercase text only.
                    pinyinBuilder.append(pinyinStr.toUpperCase());
                }
                cityBean.setBaseIndexPinyin(pinyinBuilder.toString());
            }
        }
        return this;
    }
    /**
     * 收集baseTag索引集合
     */
    @Override
    public IndexProcessor collectTags(List<? extends PinyinIndexEntity> list, List<String> baseTagList) {
        if(list == null || list.isEmpty()) return this;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PinyinIndexEntity model = list.get(i);
            // 将首字母存入 list中
            String indexTag=model.getBaseIndexTag();
            // Tags already in baseTagList are skipped, including any that were there before the
            // call, so each new tag is added once, in the order first met.
            if (!baseTagList.contains(indexTag)) {
                baseTagList.add(indexTag);
            }
        }
        return this;
    }
}
