package com.fenvevo.observabilitylib.core.modifier;

import com.fenvevo.observabilitylib.tracking.event.LogEvent;

import kotlin.collections.MapsKt;

/** Stand-in for the observability library's event modifier (a vendor library, not in the repo). */
public interface EventModifier extends Modifier {
    LogEvent map(LogEvent event);

    final class DefaultImpls {
        /** The event with the modifier's parameters added. */
        public static LogEvent map(EventModifier modifier, LogEvent event) {
            return new LogEvent(event.getName(), MapsKt.plus(event.getParameters(), modifier.getParameters()), event.getLevel());
        }
    }
}
