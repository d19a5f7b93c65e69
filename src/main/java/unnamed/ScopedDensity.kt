package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Adapts a layout node into a continuation and scroll scope. Unit and density conversions go to
 * the node. awaitEvent records a direction and parks the caller's continuation in awaiter.
 * runWithTimeout launches a delay on the node's coroutine scope that fails that awaiter with
 * EventTimeoutException. When resumed, the object removes itself from the node's handlers under
 * the node lock, then forwards the result to completion.
 */
class ScopedDensity(
    wrapper: LayoutNodeWrapper,
    private val completion: Continuation<Any>
) : MainDispatchable, ScrollScope, Continuation<Any> {
    var awaiter: Continuation<Any>? = null
    val node = wrapper
    val delegate = wrapper
    var direction: LayoutDirection = LayoutDirection.Main
    val handlerContext: CoroutineContext = EmptyCoroutineContext

    override fun intToDp(i: Int): Float {
        return delegate.intToDp(i)
    }

    override val context: CoroutineContext
        get() = handlerContext

    override fun roundToPx(f: Float): Int {
        return delegate.roundToPx(f)
    }

    fun viewConfiguration(): ViewConfiguration {
        return requireLayoutNode(node).viewConfiguration
    }

    override fun toTextUnit(f: Float): Long {
        return delegate.toTextUnit(f)
    }

    override fun toDpSize(l: Long): Long {
        return delegate.toDpSize(l)
    }

    override fun toSize(l: Long): Long {
        return delegate.toSize(l)
    }

    override fun textUnitToPx(l: Long): Float {
        return delegate.textUnitToPx(l)
    }

    override fun fontScale(): Float {
        return delegate.fontScale()
    }

    override fun toSp(f: Float): Long {
        return delegate.toSp(f)
    }

    override fun textUnitToDp(l: Long): Float {
        return delegate.textUnitToDp(l)
    }

    override fun dpToPx(f: Float): Float {
        return density() * f
    }

    override fun floatToDp(f: Float): Float {
        return f / density()
    }

    override fun density(): Float {
        return delegate.density()
    }

    suspend fun runWithTimeout(
        timeMillis: Long,
        block: suspend ScopedDensity.() -> Any?
    ): Any? {
        // A non-positive timeout fails a pending awaiter right away, and a timer is still
        // launched.
        if (timeMillis <= 0L) awaiter?.resumeWith(Result.failure(EventTimeoutException(timeMillis)))
        val job = node.coroutineScope.launch {
            delay(timeMillis)
            awaiter?.resumeWith(Result.failure(EventTimeoutException(timeMillis)))
        }
        return try {
            block()
        } finally {
            // Cancelling in finally stops the timer once block returns or throws, so it cannot
            // fail a later await.
            job.cancel(timeoutCancellation)
        }
    }

    suspend fun runWithTimeoutOrNull(
        timeMillis: Long,
        block: suspend ScopedDensity.() -> Any?
    ): Any? {
        val r = try {
            runWithTimeout(timeMillis, block)
        } catch (h: EventTimeoutException) {
            null
        }
        return r
    }


    suspend fun awaitEvent(direction: LayoutDirection): Any {
        this.direction = direction
        // Each call replaces awaiter, so a timeout resumes whichever wait is current.
        return suspendCancellableCoroutine { awaiter = it }
    }

    override fun resumeWith(result: Result<Any>) {
        val node = this.node
        // The handler is removed under the node's lock before completion runs, keeping the handler
        // list consistent with other threads.
        synchronized(node.lock) {
            node.handlers.remove(this)
        }
        completion.resumeWith(result)
    }


    // Per axis, half of the amount by which the minimum touch target exceeds the node size,
    // packed as two floats.
    fun touchPadding(): Long {
        val node = this.node
        val minimumSize = node.toSize(requireLayoutNode(node).viewConfiguration.minimumTouchTargetSize)
        val size = node.size
        // The minimum size holds float bits in each half, while node size holds ints; e.g. minimum
        // 48x48 with size 40x30 gives horizontal 4 and vertical 9.
        val horizontal = max(0f, Float.fromBits((minimumSize shr 32).toInt()) - (size shr 32).toInt()) / 2f
        val vertical = max(0f, Float.fromBits((minimumSize and 0xffffffffL).toInt()) - (size and 0xffffffffL).toInt()) / 2f
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xffffffffL)
    }
}
