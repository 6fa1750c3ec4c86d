package com.alritro.pioneer.cleanr.net.api;

import java.io.Serializable;

/**
 * The server's answer: success flag, errCode (200 when done), msg, and the payload of type T.
 */
public final class BaseBean<T> implements Serializable {

    private boolean success;
    private int errCode;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
