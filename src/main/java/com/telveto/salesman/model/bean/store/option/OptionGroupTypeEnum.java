/*
 * Maps a group type string to one of four constants, using NULL as the fallback for empty or
 * unknown strings; getName returns the string each constant holds.
 */
package com.telveto.salesman.model.bean.store.option;

import app.helper.FormatUtils;

/**
 * 选项组-类型枚举
 */
public enum OptionGroupTypeEnum {

    NULL(""),
    OPT("opt"),     //选项组
    IMG("img"),     //图片
    INPUT("input"), //输入框
    ;

    private String name;

    OptionGroupTypeEnum(String name) {
        this.name = name;
    }

    /**
     * Input that FormatUtils.isEmpty accepts returns NULL at once; otherwise the match is exact
     * and case-sensitive, so "OPT" also gives NULL.
     */
    public static OptionGroupTypeEnum fromName(String name) {
        if (FormatUtils.isEmpty(name)) {
            return NULL;
        }
        for (OptionGroupTypeEnum groupType : values()) {
            if (name.equals(groupType.name)) {
                return groupType;
            }
        }
        return NULL;
    }

    public String getName() {
        return name;
    }
}
