/*
 * Hands out a fresh access token through a callback, running each refresh on a background IO scope
 * and letting only one refresh run at a time behind a mutex. Each call reads the latest AuthState,
 * asks AppAuth to perform an action with fresh tokens, and turns that callback into a suspending
 * result with a timeout. On success the state is persisted before the caller hears back. On
 * failure the error is mapped to a TokenError, and an unrecoverable one also triggers the module's
 * invalid-token handler.
 */
package com.fenvevo.identity.auth.token

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.auth.di.IdentityModuleInjectionManager
import com.fenvevo.identity.auth.helper.AuthErrorHelper
import com.fenvevo.identity.auth.helper.MonitoringHelper
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import timber.log.Timber

/**
 * Implementation of the TokenProvider using AppAuth.
 *
 * @see AuthState.performActionWithFreshTokens for more info.
 */
internal open class AppAuthTokenProvider
    @Inject
    constructor(
        private val authorizationService: AuthorizationService,
        private val repository: AuthRepository,
        private val monitoringHelper: MonitoringHelper,
        private val authErrorHelper: AuthErrorHelper,
        coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    ) : TokenProvider {
        // getToken launches its work here and returns at once, so the caller's callback is invoked
        // from this scope's io dispatcher rather than the calling thread.
        private val coroutineScope =
            CoroutineScope(coroutinesDispatcherProvider.io)
        // Mutex is not reentrant, so a second getToken suspends until the first one unlocks.
        private val mutex = Mutex()

        override fun getToken(callback: TokenProvider.TokenCallback) {
            Timber.d("getToken() called with: callback = $callback, this=$this")
            coroutineScope.launch {
                Timber.d("Locking lock")
                // Only one token refresh runs at a time; the lock is released in both result branches,
                // or in the finally block if neither branch reaches its unlock.
                mutex.lock()
                // Unlocking a Mutex that is not locked throws, so this flag makes sure the finally
                // block unlocks only when neither branch has already done so.
                var unlocked = false
                try {
                    val authState = getAuthState()
                    // Captured before the refresh because AppAuth updates this same AuthState in
                    // place when it gets new tokens; it is compared with the new token afterwards.
                    val oldAccessToken = authState.accessToken
                    // If no callback arrives within REFRESH_TOKEN_CALL_TIMEOUT, the wait ends and is
                    // reported as a failure instead of waiting for ever.
                    val result =
                        withTimeoutOrNull(REFRESH_TOKEN_CALL_TIMEOUT) {
                            // runCatching turns an exception thrown synchronously by
                            // performActionWithFreshTokens into a failed Result, so the
                            // continuation is still resumed.
                            suspendCancellableCoroutine<Result<String?>> { continuation ->
                                runCatching {
                                    authState.performActionWithFreshTokens(
                                        authorizationService,
                                        AuthState.AuthStateAction { accessToken, _, exception ->
                                            Timber.d("Token refresh finished")
                                            if (exception != null) {
                                                Timber.i("Failure when refreshing token")
                                                continuation.resume(Result.failure(exception))
                                            } else {
                                                Timber.d("Success when refreshing token")
                                                continuation.resume(Result.success(accessToken))
                                            }
                                        },
                                    )
                                }.onFailure { continuation.resume(Result.failure(it)) }
                            }
                        } ?: Result.failure(TimeoutException("Token refresh timed out"))
                    if (result.isFailure) {
                        // The original error, or the TimeoutException on timeout, becomes the
                        // cause of this wrapper, and the wrapper is what the helper maps to a
                        // TokenError.
                        val invalidTokenException = Exception(result.exceptionOrNull())
                        Timber.e("Negotiation for fresh tokens failed, ex = $invalidTokenException")

                        val reason = authErrorHelper.getTokenErrorFromException(invalidTokenException)
                        // The caller is told before the invalid-token handler runs, and both
                        // happen while the lock is still held.
                        callback.onError(reason)
                        if (reason is TokenError.UnrecoverableError) {
                            Timber.i("Unrecoverable token error, calling handler")
                            IdentityModuleInjectionManager.getInstance().getInvalidTokenHandler().onInvalidToken()
                        }
                        Timber.d("Unlocking lock")
                        mutex.unlock()
                        unlocked = true
                        monitoringHelper.logTokenRefreshResult(false, invalidTokenException)
                    } else {
                        Timber.d("Negotiation for fresh tokens succeeded")
                        // The Result type allows null, so onSuccess may receive a null token.
                        val newAccessToken = result.getOrNull()
                        // Persisted before the callback, so a caller that reads the repository
                        // afterwards sees the refreshed state.
                        updateAuthState(authState)
                        callback.onSuccess(newAccessToken)
                        Timber.d("Unlocking lock")
                        // Released before monitoring, so logging does not delay refreshes waiting
                        // on the lock.
                        mutex.unlock()
                        unlocked = true
                        // Logged only when the token string differs; when AppAuth returns the
                        // still-valid cached token, for example "abc" before and after, nothing is
                        // logged.
                        if (!oldAccessToken.equals(newAccessToken, ignoreCase = false)) {
                            Timber.d("Token has changed")
                            monitoringHelper.logTokenRefreshResult(true)
                        }
                    }
                } finally {
                    // Reached when something throws before either unlock, such as getAuthState, a
                    // callback, or cancellation of the coroutine.
                    if (!unlocked) {
                        Timber.d("Unlocking lock")
                        mutex.unlock()
                    }
                }
            }
        }

        // Open so a subclass can supply the state from somewhere other than the repository.
        open fun getAuthState(): AuthState = repository.getLatestAuthState()

        open fun updateAuthState(authState: AuthState) {
            repository.persistAuthState(authState)
        }

        companion object {
            /**
             * 2 × 60 × 1000 = 120,000 ms, which is two minutes.
             */
            const val REFRESH_TOKEN_CALL_TIMEOUT: Long = 2 * 60 * 1000
        }
    }
