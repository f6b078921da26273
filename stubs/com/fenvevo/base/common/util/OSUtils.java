package com.fenvevo.base.common.util;

import com.fenvevo.base.common.config.ConfigProvider;
import android.content.Context;
/** Stand-in for the SDK's OSUtils (not in the repo). */
public class OSUtils {
    public OSUtils(Context context, ConfigProvider configProvider) {
    }
}
