package com.fenvevo.observabilitylib.core;

/** Stand-in for the observability library's typed log value (a vendor library, not in the repo). */
public abstract class LogParameterValue {
    public abstract Object getValue();

    public String getRawValue() {
        return String.valueOf(getValue());
    }

    public static final class StringLiteral extends LogParameterValue {
        private final String value;
        public StringLiteral(String value) { this.value = value; }
        @Override public String getValue() { return value; }
    }

    public static final class BooleanLiteral extends LogParameterValue {
        private final boolean value;
        public BooleanLiteral(boolean value) { this.value = value; }
        @Override public Boolean getValue() { return value; }
    }

    public static final class FloatLiteral extends LogParameterValue {
        private final float value;
        public FloatLiteral(float value) { this.value = value; }
        @Override public Float getValue() { return value; }
    }

    public static final class DoubleLiteral extends LogParameterValue {
        private final double value;
        public DoubleLiteral(double value) { this.value = value; }
        @Override public Double getValue() { return value; }
    }

    public static final class IntLiteral extends LogParameterValue {
        private final int value;
        public IntLiteral(int value) { this.value = value; }
        @Override public Integer getValue() { return value; }
    }

    public static final class LongLiteral extends LogParameterValue {
        private final long value;
        public LongLiteral(long value) { this.value = value; }
        @Override public Long getValue() { return value; }
    }
}
