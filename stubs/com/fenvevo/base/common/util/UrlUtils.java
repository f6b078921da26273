package com.fenvevo.base.common.util;

/** Stand-in for the SDK's UrlUtils (not in the repo). */
public class UrlUtils {
    public UrlUtils(OSUtils oSUtils) {
    }
}
