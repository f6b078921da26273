package com.fenvevo.observabilitylib.core.modifier;

import com.fenvevo.observabilitylib.tracking.exception.LogException;

import kotlin.collections.MapsKt;

/** Stand-in for the observability library's exception modifier (a vendor library, not in the repo). */
public interface ExceptionModifier extends Modifier {
    LogException map(LogException exception);

    final class DefaultImpls {
        /** The exception with the modifier's parameters added. */
        public static LogException map(ExceptionModifier modifier, LogException exception) {
            return new LogException(exception.getMessage(), exception.getThrowable(), MapsKt.plus(exception.getParameters(), modifier.getParameters()));
        }
    }
}
