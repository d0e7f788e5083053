/*
 * Carries a list of StoreProblemFeedback entries in a class that extends DataBean.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class StoreProblemFeedbackHistoryDataBean extends DataBean {

    private List<StoreProblemFeedback> feedbackList;

    /**
     * When unset, returns the immutable Collections.emptyList(), so callers must copy it before
     * adding entries.
     */
    public List<StoreProblemFeedback> getFeedbackList() {
        return feedbackList == null ? Collections.emptyList() : feedbackList;
    }

    public void setFeedbackList(List<StoreProblemFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }
}
