/*
 * Unchecked exception carrying the server's error code and message, with the message also passed
 * to super; ResponseConverterFactory throws it with an empty msg when none is sent.
 */
package com.bradatec.qinliao.net;

/**
 * 服务端返回 code 不是 200 时抛出,带着 code 和 msg
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
