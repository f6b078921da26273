package com.fenvevo.merchant.reader.serverdriven.model;

/** Stand-in for the SDK's backend error object (not in the repo): its code and message. */
public class Error {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
