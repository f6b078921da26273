/*
 * Mutable holder wrapping a single integer status code.
 */
package io.frame;

public final class StatusCode {
    public int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
