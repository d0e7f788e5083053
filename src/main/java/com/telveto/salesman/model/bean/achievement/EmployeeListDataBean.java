package com.telveto.salesman.model.bean.achievement;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the salesmen list.
 */
public class EmployeeListDataBean extends DataBean {

    private List<Employee> employeeList;

    /**
     * Never null: an unset list reads as a new empty list, which is not stored.
     */
    public List<Employee> getEmployeeList() {
        return employeeList == null ? new ArrayList<>() : employeeList;
    }

    public void setEmployeeList(List<Employee> employeeList) {
        this.employeeList = employeeList;
    }
}
