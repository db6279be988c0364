/*
 * Event object that carries a single refresh flag; the flag is false unless it is set through the
 * constructor or the setter.
 */
package com.talronor.cupclub.profile;

public class RefreshProfileEvent {
    private boolean refreshFlag;

    public RefreshProfileEvent() {
    }

    public RefreshProfileEvent(boolean flag) {
        this.refreshFlag = flag;
    }

    public boolean isRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }
}
