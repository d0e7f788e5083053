/*
 * Holds the result of a version check: the current and latest version strings, a support flag and
 * a message to show.
 */
package com.telveto.salesman.model.bean.commom;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

/**
 * 检查版本所获取的数据
 */

public class VersionDataBean extends DataBean{
    private String currentVersion;
    private String lastVersion;
    private String versionMessage;

    /**
     * Read through isCurrentVersionSupport and written through setCurrentVersionSupport; it is
     * false until set.
     */
    private boolean isCurrentVersionSupport;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    /**
     * When FormatUtils.isEmpty reports the stored message empty, the update_version_msg_prompt
     * resource string is returned instead. That fallback is looked up on each call and never
     * written back to the field.
     */
    public String getVersionMessage() {
        return FormatUtils.isEmpty(versionMessage) ?
            FormatUtils.getString(R.string.update_version_msg_prompt) : versionMessage;
    }

    public boolean isCurrentVersionSupport() {
        return isCurrentVersionSupport;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setCurrentVersionSupport(boolean currentVersionSupport) {
        isCurrentVersionSupport = currentVersionSupport;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }
}
