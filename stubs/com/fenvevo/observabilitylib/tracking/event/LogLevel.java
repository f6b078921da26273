package com.fenvevo.observabilitylib.tracking.event;

/** Stand-in for the observability library's log level (a vendor library, not in the repo). */
public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
