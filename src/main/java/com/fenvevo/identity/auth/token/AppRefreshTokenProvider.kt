/*
 * Pushes access tokens refreshed on a timer to collectors of a shared flow. A new subscription
 * schedules a task for the current token's expiration time. That task asks the TokenProvider for a
 * token, logs a monitoring event, emits the token, and schedules the next refresh. The flow
 * replays the latest token to new collectors and drops older ones. An error ends the cycle until
 * another subscription starts it again.
 */
package com.fenvevo.identity.auth.token

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.helper.TaskScheduler
import com.fenvevo.identity.auth.tracking.RefreshTokenMetric
import javax.inject.Inject
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription
import timber.log.Timber

/**
 * Default implementation of [RefreshTokenProvider].
 */
class AppRefreshTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    private val logger: PythiaMonitoringLogger,
) : RefreshTokenProvider {

    // Using a MutableSharedFlow to perform tryEmit, so we don't need to await.
    private val refreshToken = MutableSharedFlow<String?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Handle of the pending refresh. It is only replaced when hasScheduledTask reports that
     * nothing is still waiting.
     */
    private var taskScheduled: ScheduledFuture<*>? = null

    private fun logEvent(
        type: LogType,
        metric: RefreshTokenMetric,
        tags: Map<String, String?> = emptyMap(),
    ) {
        // Each event uses the metric's name as its key and its counterMetric as its metric name.
        logger.logEvent(
            PythiaLogEvent(
                type = type,
                key = metric.name,
                tags = tags,
                metricName = metric.counterMetric,
            ),
        )
    }

    /**
     * Schedules a token refresh for when the current access token expires, as long as the flow
     * has subscribers and no refresh is already scheduled. Each successful refresh is emitted and
     * schedules the next one.
     */
    private fun startRefreshTokenIfNeeded() {
        val authState = repository.getLatestAuthState()
        // A missing expiration becomes 0, which makes the interval negative, so nothing is
        // scheduled. With an expiration 5,000 ms ahead, the interval is 5,000 and the task is
        // scheduled with that delay.
        val tokenExpiration = authState.accessTokenExpirationTime ?: 0
        val interval = tokenExpiration - System.currentTimeMillis()
        if (hasSubscribers() && interval >= 0 && !hasScheduledTask()) {
            taskScheduled = taskScheduler.schedule(delay = interval) {
                tokenProvider.getToken(
                    object : TokenProvider.TokenCallback {
                        override fun onSuccess(token: String?) {
                            Timber.i("Token refreshed with success.")
                            logEvent(
                                type = LogType.INFO,
                                metric = RefreshTokenMetric(success = true),
                            )
                            refreshToken.tryEmit(token)
                            // Reads the auth state again, so the next task is timed to the new
                            // token's expiration. The running task's delay is no longer positive,
                            // so it does not block scheduling.
                            startRefreshTokenIfNeeded()
                        }

                        // No retry is scheduled here, so automatic refreshing stops until the next
                        // subscription.
                        override fun onError(error: TokenError?) {
                            Timber.i("Error on auto-refresh token. Error: ${error?.message}")
                            logEvent(
                                type = LogType.ERROR,
                                metric = RefreshTokenMetric(success = false, error = error),
                                tags = mapOf("reason" to error?.message),
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * Runs for every new collector, after it has been counted, so hasSubscribers is already true
     * when scheduling is attempted.
     */
    override fun observeTokenRefresh(): SharedFlow<String?> =
        refreshToken.onSubscription {
            Timber.i("Start observing auto token refresh.")
            startRefreshTokenIfNeeded()
        }

    /**
     * A null handle gives 0, so it counts as no task; a delay of zero or less means the task has
     * started or finished.
     */
    private fun hasScheduledTask(): Boolean = (taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0) > 0

    /**
     * Once every collector has stopped, the success callback stops scheduling further refreshes,
     * although a task that is already pending still runs.
     */
    private fun hasSubscribers(): Boolean = refreshToken.subscriptionCount.value > 0
}
