package com.fenvevo.base.common.config;

/** Stand-in for the SDK's signed-in merchant details (not in the repo). */
public interface UserDetailsProvider {
    String getMerchantCode();

    String getBusinessCountryCode();
}
