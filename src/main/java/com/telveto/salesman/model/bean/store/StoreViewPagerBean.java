/*
 * Bundles a FragmentStoreDetailBean and a StoreProblemFeedback list into one Serializable value.
 */
package com.telveto.salesman.model.bean.store;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreViewPagerBean implements Serializable {

    private FragmentStoreDetailBean detailBean;
    private ArrayList<StoreProblemFeedback> feedbackList;

    /**
     * May return null, since only the feedback list has a fallback.
     */
    public FragmentStoreDetailBean getDetailBean() {
        return detailBean;
    }

    /**
     * When unset, returns a new, unsaved empty ArrayList on each call.
     */
    public ArrayList<StoreProblemFeedback> getFeedbackList() {
        return feedbackList == null ? new ArrayList<>() : feedbackList;
    }

    public void setDetailBean(FragmentStoreDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setFeedbackList(ArrayList<StoreProblemFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }
}
