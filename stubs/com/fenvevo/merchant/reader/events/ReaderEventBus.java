package com.fenvevo.merchant.reader.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Stand-in for the reader module's event bus (not in the repo): a posted event goes to every registered listener, on the poster's thread. */
public final class ReaderEventBus {
    private final List<Consumer<Object>> mListeners = new CopyOnWriteArrayList<>();

    public void register(Consumer<Object> listener) {
        mListeners.add(listener);
    }

    public void unregister(Consumer<Object> listener) {
        mListeners.remove(listener);
    }

    public void post(Object event) {
        for (Consumer<Object> listener : mListeners) {
            listener.accept(event);
        }
    }
}
