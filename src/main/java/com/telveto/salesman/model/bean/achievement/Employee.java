package com.telveto.salesman.model.bean.achievement;

import java.io.Serializable;

/**
 * A salesman whose achievement can be looked at. Passed between screens as the "employee" extra.
 */
public class Employee implements Serializable {

    protected long employeeId;
    protected String employeeName;

    public long getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
