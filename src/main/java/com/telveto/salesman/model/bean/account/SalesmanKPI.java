package com.telveto.salesman.model.bean.account;

import java.io.Serializable;

/**
 * One KPI figure of the salesman: its title and its value as text.
 */
public class SalesmanKPI implements Serializable {

    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
