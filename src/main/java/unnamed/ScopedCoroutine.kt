/*
 * Holds three unrelated suspend bodies in one state-machine class. The constructor that is used
 * fixes kind, and create rebuilds an instance of the same kind from the stored target and
 * argument. For the latency check the port travels in label. invoke always runs a fresh copy, and
 * invokeSuspend dispatches on kind. Both session bodies set something up and pass a completion to
 * cq.K. They undo that setup when the call returns, when a suspended run resumes, or when it
 * throws.
 */
package unnamed

import android.os.Looper
import android.view.View
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.NoRouteToHostException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.regex.Pattern

/**
 * Suspend block shared by three callers and selected by [kind]:
 * 0 shows a floating action mode for a [ViewController] and waits until its session completes,
 * 1 publishes a [ValueWrapper] on a [StateHolder] until it completes,
 * anything else measures the latency to a host over ICMP or TCP.
 */
class ScopedCoroutine : SuspendLambda, Function1<Continuation<Unit>, Any?> {
    @JvmField val kind: Int
    /**
     * Holds the owner for kinds 0 and 1, and the protocol name for the latency check.
     */
    @JvmField val target: Any?
    @JvmField val argument: Any?

    // State-machine label; the latency check never suspends and keeps the port here instead.
    @JvmField var label: Int = 0

    /**
     * runPing never suspends, so label is never read as a state and can carry the port. For
     * example, port 443 leaves label at 443, and runPing later connects to that port.
     */
    constructor(protocol: String, host: String, port: Int, completion: Continuation<Any?>?) : super(1, completion) {
        kind = 2
        target = protocol
        argument = host
        label = port
    }

    /**
     * Callers pass kind 0 or 1. label keeps its initial 0, so the first invokeSuspend enters the
     * setup branch.
     */
    constructor(owner: SessionOwner, argument: Any?, completion: Continuation<Any?>?, kind: Int) : super(1, completion) {
        this.kind = kind
        target = owner
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // For the latency case the copy receives the current label, which is still the port
        // because runPing never changes it.
        return when (kind) {
            0 -> ScopedCoroutine(target as ViewController, argument as ItemSource, completion as Continuation<Any?>, 0)
            1 -> ScopedCoroutine(target as StateHolder, argument as ValueWrapper, completion as Continuation<Any?>, 1)
            else -> ScopedCoroutine(target as String, argument as String, label, completion as Continuation<Any?>)
        }
    }

    override fun invoke(a1: Continuation<Unit>): Any? {
        // The body runs on a fresh copy from create and not on this instance, so every invoke
        // starts from the initial state.
        return (create(a1) as ScopedCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> runViewController(result, target as ViewController, argument as ItemSource)
            1 -> runStateHolder(result, target as StateHolder, argument as ValueWrapper)
            else -> runPing(result, target as String, argument as String)
        }
    }

    /**
     * Builds a callback around two ItemCallback instances with flags 0 and 1, shows the action
     * mode, and waits on the session's completion. Once the wait has begun, every exit goes
     * through endActionMode.
     */
    private fun runViewController(result: Result<Any?>, viewController: ViewController, itemSource: ItemSource): Any? {
        val sessionTracker = viewController.sessionTracker
        val view: View = viewController.view
        when (label) {
            0 -> {
                result.getOrThrow()
                val session = ActionModeSession()
                var callback = ActionCallback2(session, ItemCallback(viewController, itemSource, 0),
                    ItemCallback(viewController, itemSource, 1), view)
                // If callbackOverride is absent or yields null, the callback built above is kept.
                val overridden = viewController.callbackOverride?.invoke(callback) as ActionCallback2?
                if (overridden != null) {
                    callback = overridden
                }
                // Off the view's looper thread, showing is posted; each session posts its own
                // runnable, kept so that ending can drop it while it is still pending.
                if (Looper.myLooper() != view.handler?.looper) {
                    val showRunnable = ShowActionModeRunnable(viewController, callback, session, 0)
                    viewController.showRunnable = showRunnable
                    view.post(showRunnable)
                } else {
                    // Without an action mode there is nothing to wait for or to clean up.
                    viewController.actionMode = view.startActionMode(ActionModeCallbackAdapter(callback), 1)
                        ?: return Unit
                }
                try {
                    // label is set inside the try, so a throw from cq.K still ends the action mode
                    // before the exception propagates.
                    label = 1
                    if (cq.K(session.completion, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    endActionMode(viewController, sessionTracker, view)
                    throw e
                }
            }
            // A failed resume ends the action mode before it rethrows. A successful resume falls
            // through to the shared cleanup below.
            1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    endActionMode(viewController, sessionTracker, view)
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both a wait that did not suspend and a successful resume reach this line. Exceptions end
        // the mode in their catch blocks instead, so each path ends it once.
        endActionMode(viewController, sessionTracker, view)
        return Unit
    }

    /**
     * Notifies the tracker first, then hides the mode. Off the view's looper thread, a
     * DismissRunnable is created once, cached on the controller and posted. On that thread the
     * mode is finished directly. Last, a show runnable that is still pending is removed, so it
     * cannot run after the hide.
     */
    private fun endActionMode(viewController: ViewController, sessionTracker: mr2, view: View) {
        sessionTracker.onSessionEnd()
        if (Looper.myLooper() != view.handler?.looper) {
            var hideRunnable = viewController.hideRunnable
            if (hideRunnable == null) {
                hideRunnable = DismissRunnable(viewController, 4)
                viewController.hideRunnable = hideRunnable
            }
            view.post(hideRunnable)
        } else {
            viewController.actionMode?.finish()
            // The posted hide reads the action mode when it runs, so only this path clears it.
            viewController.actionMode = null
        }
        viewController.showRunnable?.let { view.removeCallbacks(it) }
    }

    /**
     * Publishes valueWrapper as the holder's active value while its completion is awaited. The
     * value is reset to null on every finish, whether normal or failing.
     */
    private fun runStateHolder(result: Result<Any?>, stateHolder: StateHolder, valueWrapper: ValueWrapper): Any? {
        val active = stateHolder.active
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    active.setValue(valueWrapper)
                    label = 1
                    if (cq.K(valueWrapper.completion, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    active.setValue(null)
                    throw e
                }
            }
            1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    active.setValue(null)
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached after a wait that did not suspend or after a successful resume. Failing paths
        // clear the value in their catch blocks.
        active.setValue(null)
        return Unit
    }

    /** Returns the latency in milliseconds, or -1 together with a short error text. */
    private fun runPing(result: Result<Any?>, string: String, string2: String): OptionItem<Long, String?>? {
        result.getOrThrow()
        var process: Process? = null
        // Failures inside this try become a -1 result with a text. Timeouts, refusals and missing
        // routes get fixed texts. Any other Exception uses its message, or Error when the message
        // is null.
        return try {
            // Any protocol other than exactly "ICMP" takes the TCP path.
            if (string == "ICMP") {
                val nanoTime: Long = System.nanoTime()
                try {
                    // Sends one echo request through the system ping command, waiting at most 2
                    // seconds for a reply. The output is read to the end before waitFor is called.
                    process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", "2", string2))
                    val output = process.inputStream.bufferedReader().use { it.readText() }
                    // A non-zero exit code is reported as Unreachable without parsing the output.
                    if (process.waitFor() == 0) {
                        val reported: Long = try {
                            // Takes the first time= value. For example, "time=12.7" gives 12.7,
                            // which toLong truncates to 12. A missing or unparsable value yields
                            // -1.
                            val matcher = Pattern.compile("time=([\\d.]+)").matcher(output)
                            if (matcher.find()) {
                                matcher.group(1)?.toDouble()?.toLong() ?: -1L
                            } else {
                                -1L
                            }
                        } catch (unused: Exception) {
                            -1L
                        }
                        // Fall back to the measured round trip when the output has no time.
                        val latency = if (reported == -1L) (System.nanoTime() - nanoTime) / 1000000L else reported
                        // Example: a start at 5,000,000,000 ns and an end at 5,034,000,000 ns give
                        // 34 ms. The span includes the ping process's start-up as well as the
                        // round trip.
                        OptionItem(latency, null)
                    } else {
                        OptionItem(-1L, "Unreachable")
                    }
                } finally {
                    // The process is destroyed on every exit from the ICMP branch, including
                    // exceptions that the outer catch blocks turn into results.
                    process?.destroy()
                }
            } else {
                val nanoTime: Long = System.nanoTime()
                // Connects with a 3000 ms timeout and closes the socket at once, so the latency is
                // the connect time. For example, 18,500,000 ns elapsed gives 18 ms after integer
                // division.
                Socket().use { socket -> socket.connect(InetSocketAddress(string2, label), 3000) }
                OptionItem((System.nanoTime() - nanoTime) / 1000000L, null)
            }
        } catch (unused: SocketTimeoutException) {
            OptionItem(-1L, "Timeout")
        } catch (unused2: ConnectException) {
            OptionItem(-1L, "Refused")
        } catch (unused3: NoRouteToHostException) {
            OptionItem(-1L, "Unreachable")
        } catch (e: Exception) {
            OptionItem(-1L, e.message ?: "Error")
        }
    }
}
