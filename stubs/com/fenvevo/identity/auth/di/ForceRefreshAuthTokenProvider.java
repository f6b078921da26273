package com.fenvevo.identity.auth.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Stand-in for the SDK's qualifier ForceRefreshAuthTokenProvider (not in the repo). */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForceRefreshAuthTokenProvider {
}
