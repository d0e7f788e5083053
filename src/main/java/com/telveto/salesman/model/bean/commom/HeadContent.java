package com.telveto.salesman.model.bean.commom;

import java.io.Serializable;

/**
 * One labelled line: a head (the label) and its content.
 */
public class HeadContent implements Serializable {

    private String head;
    private String content;

    public String getContent() {
        return content;
    }

    public String getHead() {
        return head;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
