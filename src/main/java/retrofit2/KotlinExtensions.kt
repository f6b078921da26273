/*
 * Throws the receiver exception only after a real suspension: the coroutine suspends and is
 * resumed with the exception from Dispatchers.Default.
 */
package retrofit2

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun Exception.suspendAndThrow() {
    this.also { throwable ->
        // Suspend first and rethrow from a dispatched resumption
        suspendCoroutineUninterceptedOrReturn<Unit> { c ->
            Dispatchers.Default.dispatch(c.context, Runnable {
                c.intercepted().resumeWithException(throwable)
            })
            // Tells the runtime that the result arrives later through that resumption.
            COROUTINE_SUSPENDED
        }
    }
}
