package com.fenvevo.base.analytics.monitoring;

/** Stand-in for the SDK's monitoring log type (not in the repo). */
public enum LogType {
    INFO, WARNING, ERROR
}
