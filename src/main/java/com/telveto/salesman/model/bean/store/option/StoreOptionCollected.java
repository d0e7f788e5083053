/*
 * Records one filled-in answer: the group and option it belongs to and the content entered.
 * Instances are built from a group and option pair and copied with cloneObject. They are compared
 * only by option code, so answers with the same code count as equal in sets and maps whatever
 * their group or content.
 */
package com.telveto.salesman.model.bean.store.option;

import java.io.Serializable;

/** 选填项填写结果*/
public class StoreOptionCollected implements Serializable{
    private String groupCode;   //选项组Code
    private String optionCode;  //选项Code
    private String content;     //  输入的内容

    public StoreOptionCollected() {}

    /**
     * If either argument is null, all fields stay null, and the getters then report them as empty
     * strings.
     */
    public StoreOptionCollected(StoreOptionGroup optionGroup, StoreOption option) {
        if (option == null || optionGroup == null)
            return;
        setGroupCode(optionGroup.getGroupCode());
        setOptionCode(option.getOptionCode());
    }

    /** 深拷贝 */
    public StoreOptionCollected cloneObject() {
        StoreOptionCollected item = new StoreOptionCollected();
        item.setContent(getContent());
        item.setGroupCode(getGroupCode());
        item.setOptionCode(getOptionCode());
        return item;
    }

    @Override
    public boolean equals(Object obj) {
        // Null codes compare as empty strings through getOptionCode, so two objects with no option
        // code are equal.
        if (obj != null && obj instanceof StoreOptionCollected)
            return ((StoreOptionCollected) obj).getOptionCode().equals(getOptionCode());
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the option code, in step with equals.
        return getOptionCode().hashCode();
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    public String getOptionCode() {
        return optionCode == null ? "" : optionCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    @Override
    public String toString() {
        return "StoreOptionCollected{" + "groupCode='" + groupCode + '\'' + ", optionCode='" + optionCode + '\'' + ", content='" + content + '\'' + '}';
    }
}
