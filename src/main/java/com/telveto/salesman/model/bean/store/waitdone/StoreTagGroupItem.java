/*
 * Pairs a tag title with its list of HeadContent entries, one level below StoreTagGroup. Both
 * getters return empty values instead of null, and the empty list returned for a null field is not
 * stored.
 */
package com.telveto.salesman.model.bean.store.waitdone;

import com.telveto.salesman.model.bean.commom.HeadContent;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreTagGroupItem implements Serializable{
    private String tagTitle;
    private ArrayList<HeadContent> tagDetail;

    public ArrayList<HeadContent> getTagDetail() {
        return tagDetail == null ? new ArrayList<>() : tagDetail;
    }

    public String getTagTitle() {
        return tagTitle == null ? "" : tagTitle;
    }

    public void setTagDetail(ArrayList<HeadContent> tagDetail) {
        this.tagDetail = tagDetail;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }
}
