package com.fenvevo.observabilitylib;

import com.fenvevo.observabilitylib.core.exporter.Exporter;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.core.modifier.MetricModifier;
import com.fenvevo.observabilitylib.core.modifier.Modifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the observability library's set-up (a vendor library, not in the repo): holds the
 * registered modifiers and exporters; what is logged passes the modifiers and is kept in logged.
 */
public final class ObservabilityFactory {
    public static final ObservabilityFactory INSTANCE = new ObservabilityFactory();

    private final List<Modifier> modifiers = new ArrayList<>();
    private final List<Exporter> exporters = new ArrayList<>();
    public final List<Object> logged = new ArrayList<>();
    private boolean debug;

    public void setUp(List<? extends Modifier> modifiers, List<? extends Exporter> exporters, boolean debug) {
        this.modifiers.addAll(modifiers);
        this.exporters.addAll(exporters);
        this.debug = debug;
    }

    public List<Modifier> getModifiers() {
        return modifiers;
    }

    public List<Exporter> getExporters() {
        return exporters;
    }

    public boolean isDebug() {
        return debug;
    }

    public void record(LogEvent event) {
        for (Modifier m : modifiers) if (m instanceof EventModifier) event = ((EventModifier) m).map(event);
        logged.add(event);
    }

    public void record(LogException exception) {
        for (Modifier m : modifiers) if (m instanceof ExceptionModifier) exception = ((ExceptionModifier) m).map(exception);
        logged.add(exception);
    }

    public void record(LogMetric metric) {
        for (Modifier m : modifiers) if (m instanceof MetricModifier) metric = ((MetricModifier) m).map(metric);
        logged.add(metric);
    }

    /** Forgets all registrations (a new process). */
    public void reset() {
        modifiers.clear();
        exporters.clear();
        logged.clear();
    }
}
