/*
 * Reply holder for a controller: code, message and result are set once in the constructor and only
 * read back through getters, with no null checks, so any may be null.
 */
package com.calnelor.prd.beans;

/**
 * 控制器返回体，由ResponseMsgAdvice包装成{"code","msg","result"}
 */
public class ResponseMsg {
    private String code;
    /**
     * MsgType或文本
     */
    private Object msg;
    private Object result;

    public ResponseMsg(String code, Object msg, Object result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
