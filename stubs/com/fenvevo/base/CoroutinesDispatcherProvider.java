package com.fenvevo.base;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stand-in for the SDK's dispatcher provider (not in the repo): the coroutine dispatcher for I/O work. */
public class CoroutinesDispatcherProvider {
    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }
}
