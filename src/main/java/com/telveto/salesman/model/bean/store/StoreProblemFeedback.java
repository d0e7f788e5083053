/*
 * A serializable record of one feedback entry, holding its commit date, detail and type text as
 * strings, each null until set.
 */
package com.telveto.salesman.model.bean.store;

import java.io.Serializable;

public class StoreProblemFeedback implements Serializable {

    private String commitDate;
    private String feedbackDetail;
    private String feedbackTypeStr;

    public String getCommitDate() {
        return commitDate;
    }

    public String getFeedbackDetail() {
        return feedbackDetail;
    }

    public String getFeedbackTypeStr() {
        return feedbackTypeStr;
    }

    /**
     * Returns commitDate unchanged, with no formatting, so it yields the same string, or null, as
     * getCommitDate.
     */
    public String getFormatDate() {
        return commitDate;
    }

    public void setCommitDate(String commitDate) {
        this.commitDate = commitDate;
    }

    public void setFeedbackDetail(String feedbackDetail) {
        this.feedbackDetail = feedbackDetail;
    }

    public void setFeedbackTypeStr(String feedbackTypeStr) {
        this.feedbackTypeStr = feedbackTypeStr;
    }
}
