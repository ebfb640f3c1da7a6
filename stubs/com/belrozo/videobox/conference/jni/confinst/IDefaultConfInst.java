/*
 * Stand-in for the native meeting engine: the default conference instance (connection, status,
 * leave-reason notification). DefaultConfInst is the settable implementation.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfInst extends IConfInst {

    void notifyConfLeaveReason(String reason, boolean notify);

    void notifyConfLeaveReason(String reason, boolean notify, boolean isRet1);

    boolean isConfConnected();

    int getConfStatus();
}
