/*
 * Event that reports whether an operation of a given int type succeeded. SELECTSUBJECT (101) is
 * the only type code defined here.
 */
package com.eldezo.youwenedu.event;

public class ChangeSuccessEvent {

    public static int SELECTSUBJECT = 101;
    private int type;
    private boolean isSuccess;

    public ChangeSuccessEvent(int type, boolean isSuccess) {
        this.type = type;
        this.isSuccess = isSuccess;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
