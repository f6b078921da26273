package com.fenvevo.identity.auth.data.network.model;

/** Stand-in for the SDK's token error (not in the repo): a refresh that may work later, or one that needs a new sign-in. */
public abstract class TokenError {
    private final String message;

    protected TokenError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static final class RecoverableError extends TokenError {
        public RecoverableError(String message) {
            super(message);
        }
    }

    public static final class UnrecoverableError extends TokenError {
        public UnrecoverableError(String message) {
            super(message);
        }
    }
}
