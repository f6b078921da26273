package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.base.common.config.LoginStateProvider;

/** Stand-in for the SDK's login state (not in the repo): logged in when the sign-in stand-in (SumUpAPI) is. */
public class UserLoginStateProvider implements LoginStateProvider {
    public UserLoginStateProvider(IdentityModel identityModel) {
    }

    @Override
    public boolean isLoggedIn() {
        return SumUpAPI.isLoggedIn();
    }
}
