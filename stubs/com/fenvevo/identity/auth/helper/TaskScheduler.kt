package com.fenvevo.identity.auth.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Stand-in for the SDK's task scheduler (not in the repo): runs a task after a delay in milliseconds. */
class TaskScheduler(private val executor: ScheduledExecutorService) {
    fun schedule(delay: Long, task: () -> Unit): ScheduledFuture<*> =
        executor.schedule({ task() }, delay, TimeUnit.MILLISECONDS)
}
