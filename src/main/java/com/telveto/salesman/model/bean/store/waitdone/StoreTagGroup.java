/*
 * Pairs a tag group title with its list of StoreTagGroupItem entries.
 */
package com.telveto.salesman.model.bean.store.waitdone;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreTagGroup implements Serializable {
    private String tagGroupTitle;
    private ArrayList<StoreTagGroupItem> tagGroupDetail;

    /**
     * A null list gives a new empty list that isn't stored, so items added to it are lost; the
     * title getter likewise turns null into an empty string.
     */
    public ArrayList<StoreTagGroupItem> getTagGroupDetail() {
        return tagGroupDetail == null ? new ArrayList<>() : tagGroupDetail;
    }

    public String getTagGroupTitle() {
        return tagGroupTitle == null ? "" : tagGroupTitle;
    }

    public void setTagGroupDetail(ArrayList<StoreTagGroupItem> tagGroupDetail) {
        this.tagGroupDetail = tagGroupDetail;
    }

    public void setTagGroupTitle(String tagGroupTitle) {
        this.tagGroupTitle = tagGroupTitle;
    }
}
