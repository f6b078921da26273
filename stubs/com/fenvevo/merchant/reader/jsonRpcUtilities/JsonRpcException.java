package com.fenvevo.merchant.reader.jsonRpcUtilities;

/** Stand-in for the SDK's JSON-RPC failure (not in the repo): a message, an optional code, whether it was I/O. */
public class JsonRpcException extends Exception {
    private Integer mErrorCode;
    private boolean mIOException;

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isIOException() {
        return mIOException;
    }

    public void setIOException(boolean ioException) {
        mIOException = ioException;
    }
}
