package com.telveto.salesman.model.bean.store.option;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网点-选填组: a group of store options of one type (选项 opt, 图片 img or 输入 input, see
 * {@link OptionGroupTypeEnum}). A required group must be filled before the store is saved; an
 * immutable group can no longer be changed once filled.
 */
public class StoreOptionGroup implements Serializable {

    private String groupCode;
    private String groupTitle;
    private String groupType;
    private String groupDescription;
    private boolean required;
    private boolean multiSelect;
    private boolean immutable;
    private List<StoreOption> optionList;

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGroupType() {
        return groupType;
    }

    /**
     * The hint beside the title of a group that takes several options; "" for single choice.
     */
    public String getMultiSelectTitle() {
        return multiSelect ? "（可多选）" : "";
    }

    /**
     * Never null: an unset list reads as a new empty list, which is not stored.
     */
    public List<StoreOption> getOptionList() {
        return optionList == null ? new ArrayList<>() : optionList;
    }

    public boolean isImgType() {
        return OptionGroupTypeEnum.fromName(groupType) == OptionGroupTypeEnum.IMG;
    }

    public boolean isImmutable() {
        return immutable;
    }

    public boolean isInputType() {
        return OptionGroupTypeEnum.fromName(groupType) == OptionGroupTypeEnum.INPUT;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isOptType() {
        return OptionGroupTypeEnum.fromName(groupType) == OptionGroupTypeEnum.OPT;
    }

    public boolean isRequired() {
        return required;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setImmutable(boolean immutable) {
        this.immutable = immutable;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setOptionList(List<StoreOption> optionList) {
        this.optionList = optionList;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
