/*
 * Serializable holder of four strings with plain getters and setters; nothing is parsed or
 * checked, so the time stays in whatever text form it was set with, and any field never set reads
 * as null.
 */
package com.telveto.salesman.model.bean.store.pool;

import java.io.Serializable;

/**
 * One circulation record: what happened (title), to which store (content), by whom (desc) and
 * when (time).
 */
public class RalvoViaHistoryItem implements Serializable {

    private String title;
    private String content;
    private String desc;
    private String time;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
