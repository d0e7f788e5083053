/*
 * Tracking data for a bill, held in two lists: main entries with a title and content, and process
 * steps that add an operator and a timestamp. Null lists read as empty.
 */
package com.telveto.salesman.model.bean.bill;

import app.helper.FormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillTrace {

    private List<BillTraceMain> main;
    private List<BillTraceProcess> process;

    public int getBillTRaceSize() {
        // Adds the sizes of both lists, where a null list counts as 0. For example, 2 main entries
        // and 3 process steps give 5.
        return getMain().size() + getProcess().size();
    }

    public List<BillTraceMain> getMain() {
        return main == null ? new ArrayList<>() : main;
    }

    public List<BillTraceProcess> getProcess() {
        return process == null ? new ArrayList<>() : process;
    }

    public void setMain(List<BillTraceMain> main) {
        this.main = main;
    }

    public void setProcess(List<BillTraceProcess> process) {
        this.process = process;
    }

    public static class BillTraceMain {
        public String content;
        public String title;
    }

    public static class BillTraceProcess {
        public String content;
        public Date creationDate;
        public String operator;
        public String title;

        public String getCreationDateFormat() {
            return FormatUtils.formatDateTime(creationDate);
        }

        public boolean isShowContent() {
            // Content is shown only when FormatUtils.isEmpty reports it non-empty.
            return !FormatUtils.isEmpty(content);
        }
    }
}
