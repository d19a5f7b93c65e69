/*
 * Holds eight suspend lambdas in one class, chosen by kind. They run a host task, scroll, register
 * a listener, collect a flow, animate to zero, release a session and then hide an overlay, emit a
 * value, and run a recomposition task under a composition context. create makes the instance that
 * actually runs. Kinds 0 and 6 take the value passed to create as source, while the rest copy this
 * instance's source and ignore that value. Every kind follows the same label protocol: label 0
 * does the work and sets label before the suspending call, label 1 (or 2 for kind 5) resumes, and
 * any other label reports an illegal state.
 */
package unnamed

import android.view.View
import flare.client.app.R

class ViewCompositionCoroutine : CoroutineSuspendLambda, ComposeLambda {

    /**
     * The resumption point within the chosen kind's steps, set before each suspending call so that
     * the resumed run knows which step has finished.
     */
    @JvmField var label: Int = 0
    @JvmField val kind: Int
    /**
     * target is fixed at construction, while source may be assigned by create afterwards or
     * cleared by kind 6 before it suspends.
     */
    @JvmField val target: Any?
    @JvmField var source: Any? = null

    constructor(source: Any?, target: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.source = source
        this.target = target
    }

    /**
     * Leaves source null; create uses this form for kinds 0 and 6 and then assigns source.
     */
    constructor(target: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kinds 1 to 5 and 7 copy this.source into the new instance, and any kind above 6 becomes 7.
     */
    final override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val kind = this.kind
        val target = this.target
        when (kind) {
            0 -> {
                val coroutine = ViewCompositionCoroutine(target, completion, 0)
                coroutine.source = value
                return coroutine
            }
            1 -> return ViewCompositionCoroutine(source, target, completion, 1)
            2 -> return ViewCompositionCoroutine(source, target, completion, 2)
            3 -> return ViewCompositionCoroutine(source, target, completion, 3)
            4 -> return ViewCompositionCoroutine(source, target, completion, 4)
            5 -> return ViewCompositionCoroutine(source, target, completion, 5)
            6 -> {
                val coroutine = ViewCompositionCoroutine(target, completion, 6)
                coroutine.source = value
                return coroutine
            }
            else -> return ViewCompositionCoroutine(source, target, completion, 7)
        }
    }

    final override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as CoroutineContinuation) as ViewCompositionCoroutine).invokeSuspend(UnitValue.INSTANCE)

    final override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Starts as COROUTINE_SUSPENDED and serves both as the return value and as the marker that
        // the results of suspending calls are compared against.
        var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
        val target = this.target
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                        outcome = unit
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scope = source
                    val host = target as TaskHost
                    val dispatcher = host.controller.runner
                    // HostTask receives 4, the host and the scope taken from source, and runs on
                    // the runner of the host's controller.
                    val task = HostTask(4, host, scope)
                    this.label = 1
                    // On the first pass kind 0 returns the suspended marker whatever runTask does,
                    // so it finishes only when it is resumed with label 1.
                    TaskRunner.runTask(dispatcher, task, this)
                }
                return outcome
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val delta = source as ScrollDelta
                    val fog = target as ScrollNode
                    // A reverse delta flips the sign: the offset is scaled by -1 when reverse is
                    // true and by 1 otherwise.
                    val direction = if (delta.reverse) -1 else 1
                    val f = OffsetMath.scale(delta.offset, direction.toFloat())
                    this.label = 1
                    if (fog.scrollDriver.scrollBy(f, false, this) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            2 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val listener = source
                    val registration = Registrations.register(target)
                    // Registers target, hands the registration to the listener and then finishes
                    // with unit.
                    this.label = 1
                    (listener as RegistrationListener).onRegistered(registration)
                    if (unit === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            3 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = source as FlowSource
                    // Collects the flow into a ForwardingCollector over target; a resume at label
                    // 1 means the collection has finished.
                    val collector = ForwardingCollector(target, 1)
                    this.label = 1
                    if (repository.collect(collector, this) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            4 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val gradient = source as AnimationHolder
                    val caretStart = gradient.animatable
                    val animatable = caretStart as FloatAnimator
                    val layers = target
                    this.label = 1
                    // Animates the holder's animatable towards 0.0f and passes target along;
                    // completion at either label returns unit.
                    if (FloatAnimator.animateTo(animatable, 0.0f, layers, null, this, 12) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            5 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means hide has finished, so the coroutine completes.
                        if (label == 2) {
                            ResultUtils.throwOnFailure(result)
                            return unit
                        }
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val session = source as SessionHandle
                    this.label = 1
                    if (session.release(this) === outcome) {
                        return outcome
                    }
                }
                // Reached after release, either at once or on a label 1 resume, so hide always
                // follows release.
                val overlay = target as OverlayHandle
                this.label = 2
                if (overlay.hide(this) === outcome) {
                    return outcome
                }
                outcome = unit
                return outcome
            }
            6 -> {
                // chunk is read before the label check; on resume source is already null and chunk
                // goes unused.
                val chunk = source
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val sink = target as ValueCollector
                    // Clears source before emit, so the suspended coroutine no longer holds the
                    // emitted value.
                    this.source = null
                    this.label = 1
                    if (sink.emit(chunk, this) === outcome) {
                        return outcome
                    }
                }
                outcome = unit
                return outcome
            }
            else -> {
                val context = source as CompositionHost
                val view = target as View
                val label = this.label
                // Holds an exception from either pass, so the tag cleanup below runs before the
                // exception is rethrown.
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    try {
                        // label is set to 1 before withContext, so a resume lands in the try
                        // around throwOnFailure.
                        this.label = 1
                        val value = CoroutineCalls.withContext(context.effectContext, RecomposeTask(2, null, 0), this)
                        // Any value that is not the suspended marker is replaced by unit, so this
                        // test only checks whether withContext suspended.
                        if ((if (value !== outcome) unit else value) === outcome) {
                            return outcome
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The view's composition context tag is cleared on completion and on failure alike
                if (CompositionContexts.find(view) === context) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                // The failure is rethrown only after the tag step, so callers still see the
                // original exception.
                if (failure != null) {
                    throw failure
                }
                outcome = unit
                return outcome
            }
        }
    }
}
