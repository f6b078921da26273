package com.fenvevo.base.common.util;

/**
 * Stand-in for the SDK's one-shot LiveData event wrapper (not in the repo).
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time, null after that. */
    public T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
