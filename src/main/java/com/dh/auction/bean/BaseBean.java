/*
 * Base for responses that carry a code and a message. isSuccess is true only when the code is
 * exactly "0000", and a null or any other code gives false.
 */
package com.dh.auction.bean;

public abstract class BaseBean {
    private String code;
    private String message;

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return "0000".equals(this.code);
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
