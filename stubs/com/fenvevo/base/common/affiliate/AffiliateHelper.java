package com.fenvevo.base.common.affiliate;

import android.app.Activity;

/**
 * Stand-in for the SDK's answer to an integrating app (not in the repo): ends a call made while
 * nobody is logged in.
 */
public interface AffiliateHelper {
    void cancelAffiliateCallNotLoggedIn(Activity activity, String message);
}
