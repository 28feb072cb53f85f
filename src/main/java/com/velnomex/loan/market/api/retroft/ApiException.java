/*
 * Runtime exception that wraps a cause and an int code; the message-only constructor wraps a new
 * Throwable instead.
 */
package com.velnomex.loan.market.api.retroft;

public class ApiException extends RuntimeException {
    private int code;

    public ApiException(Throwable e, int code) {
        super(e);
        this.code = code;
    }

    public ApiException(String detailMessage) {
        super(new Throwable(detailMessage));
    }

}
