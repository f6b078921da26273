package com.fenvevo.base.network.model;

/** Stand-in for the SDK's API call result (not in the repo): the parsed body or an error message. */
public abstract class ApiResponse<T> {
    public static final class Success<T> extends ApiResponse<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public static final class Error<T> extends ApiResponse<T> {
        public final String message;

        public Error(String message) {
            this.message = message;
        }
    }
}
