package com.telveto.salesman.model.develop;

import java.io.Serializable;

/**
 * A server environment the developer options can switch to: a name and the host url. Entries
 * the developer added are editable (can be deleted); the built-in ones are not. Environments are
 * told apart by host.
 */
public class EnvironmentEntity implements Serializable {

    private String name;
    private String host;
    private boolean editable;

    public EnvironmentEntity(String name, String host) {
        this.name = name;
        this.host = host;
    }

    public EnvironmentEntity(String name, String host, boolean editable) {
        this.name = name;
        this.host = host;
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public String getHost() {
        return host;
    }

    public String getName() {
        return name;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setName(String name) {
        this.name = name;
    }
}
