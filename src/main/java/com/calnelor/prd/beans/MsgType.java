/*
 * Two outcome kinds, each carrying one fixed key string that getMsgName returns.
 */
package com.calnelor.prd.beans;

/**
 * 消息类型，msgName为messages.properties中的消息编码
 */
public enum MsgType {
    SUCCESS("success"),
    FAIL("fail");

    private final String msgName;

    MsgType(String msgName) {
        this.msgName = msgName;
    }

    public String getMsgName() {
        return msgName;
    }
}
