package com.fenvevo.identity.auth.data.network.model;

/** Stand-in for the SDK's sign-in flow error (not in the repo). */
public class LoginFlowError extends Exception {
    public LoginFlowError(String message, Throwable cause) {
        super(message, cause);
    }
}
