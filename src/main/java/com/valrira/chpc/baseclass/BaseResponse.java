/*
 * Generic wrapper read from each backend reply. Nothing in the class sets its fields, so only
 * deserialization fills them, matching JSON keys by field name.
 */
package com.valrira.chpc.baseclass;

/**
 * Every answer of the backend: code 0 is success, any other code comes with the message to show.
 * The CSRF call carries its token beside the data.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;
    private String csrf_token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getCsrf_token() {
        return csrf_token;
    }
}
