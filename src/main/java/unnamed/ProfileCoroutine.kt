/*
 * Holds up to five captured values and, when invokeSuspend is called with a receiver, runs one of
 * eleven suspend bodies chosen by caseIndex. The bodies import profiles and restore the selection,
 * run a platform text-input session, observe snapshot state as flows, scroll the cursor into view,
 * drive a back transition, run a recomposer loop, snap a seekable transition to a target, emit
 * snapshot-derived values, run gesture loops, and turn drag events into scrolling. The
 * constructors place their arguments into the slots that the chosen body later casts. A caseIndex
 * that does not match the stored values therefore fails with a ClassCastException at the body's
 * first cast.
 */
package unnamed

import android.app.Application
import android.os.Build
import flare.client.app.data.SettingsManager
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.coroutineContext

/**
 * Several coroutine bodies sharing one holder; [caseIndex] selects the body run by [invokeSuspend]
 * and decides what the captured values stand for.
 */
class ProfileCoroutine(
    var scope: Any?,
    var target: Any?,
    var callback: Any?,
    var payload: Any?,
    val argument: Any?,
    val caseIndex: Int
) {

    /**
     * Fixes case 3. Here source goes to scope, first to target, onChange to callback, second to
     * payload and third to argument; observeSource reads the slots back in that order.
     */
    constructor(
        source: SnapshotSource,
        onChange: (Any?) -> Any?,
        first: MutableValue,
        second: MutableValue,
        third: MutableValue
    ) : this(source, first, onChange, second, third, 3)

    /**
     * Fixes case 8 and keeps block in argument, where emitSnapshotValues reads it; every other
     * slot stays null.
     */
    constructor(block: () -> Any?) : this(null, null, null, null, block, 8)

    /**
     * Fixes case 4 with list in payload and model in argument; invokeSuspend hands both back to
     * runAll.
     */
    constructor(model: MainViewModel, list: List<*>) : this(null, null, null, list, model, 4)

    /**
     * Fixes case 7 with targetState in scope, transition in payload and driver in argument, which
     * is what snapToTarget casts.
     */
    constructor(transition: SeekTransitionState, targetState: Any?, driver: TransitionDriver) :
        this(targetState, null, null, transition, driver, 7)

    /**
     * Leaves scope and target null, so the given caseIndex must select a body that reads neither
     * of them.
     */
    constructor(callback: Any?, payload: Any?, argument: Any?, caseIndex: Int) :
        this(null, null, callback, payload, argument, caseIndex)

    /**
     * Leaves only scope null; for example, runInputSession reads target, callback, payload and
     * argument but not scope.
     */
    constructor(target: Any?, callback: Any?, payload: Any?, argument: Any?, caseIndex: Int) :
        this(null, target, callback, payload, argument, caseIndex)

    /**
     * An empty list returns at once, with no import, reselection or toast.
     */
    suspend fun runAll(
        list: List<*>,
        model: MainViewModel
    ) {
        if (list.isEmpty()) return
        val holder = UnitHolder()
        val repository = model.repository
        // Captured before the import, so the lookup below compares against the selection as it
        // stood beforehand.
        val selected = repository.getSelectedProfile()
        val application = model.getApplication<Application>()
        val manager = SettingsManager(application)
        // The hwid reaches the import only when the settings toggle is on; otherwise the import
        // gets null.
        val hwid = if (manager.isHwidEnabled) (model.hwid) else null
        val model2 = Build.MODEL
        val release = Build.VERSION.RELEASE

        // coroutineScope suspends until the import block and every coroutine it launches have
        // completed, so the reselection and holder.count below see the finished import.
        coroutineScope(ProfileImportTask(list, holder, model, application, hwid, manager, null, 1))

        if (selected != null) {
            val profile = selected
            val allProfiles = model.repository.getAllProfiles()
            // first() takes one current list from the profile flow and does not keep collecting.
            val summaries = allProfiles.first()
            // Matches on uri, name and subscriptionId rather than id, so the profile that gets
            // selected is found.id, which need not equal selected.id.
            val found = summaries.firstOrNull { s ->
                s.uri == profile.uri && s.name == profile.name && s.subscriptionId == profile.subscriptionId
            }

            if (found == null) {
                // With no match, only the view model state is cleared; the repository selection is
                // not changed in this branch.
                model._selectedProfileId.value = null
            } else {
                // Updates the repository first and then the view model, so both end on found.id.
                model.repository.selectProfile(found.id)
                model._selectedProfileId.value = found.id
            }
        }

        // A count of 0 shows no toast. With 3 imports, the format string receives 3.
        if (holder.count > 0) {
            val message = AppStrings.get().addedProfilesFormat().format(holder.count)
            ToastManager.show(ToastType.SUCCESS, message, 4)
        }
    }

    /**
     * Declared Nothing, so it ends only by throwing. The finally then clears activeRequest, so the
     * holder never keeps a request after startInput exits.
     */
    private suspend fun runInputSession(scope: CoroutineScope): Nothing {
        val holder = payload as InputSessionHolder
        val host = target as PlatformInputHost
        val tracker = InputTracker(host.view)
        val request = InputRequest(host.view, InputSessionCallbackAdapter(argument as InputSessionCallback), tracker)
        // Under the flag, a case 2 SuspendTask holding the holder and tracker is launched in the
        // receiver scope, alongside this body.
        if (InputFeatureFlags.enabled) {
            scope.launch(block = SuspendTask(holder, tracker, null, 2))
        }
        (callback as ((Any?) -> Any?)?)?.invoke(request)
        holder.activeRequest = request
        try {
            host.startInput(request)
        } finally {
            holder.activeRequest = null
        }
    }

    /**
     * Each snapshot emission of the state goes to a case 1 StateFlowCollector. Collection runs
     * until cancellation or failure, and the finally ends the controller's session on every exit.
     */
    private suspend fun observeTextInput() {
        val controller = scope as TextFieldController
        try {
            val state = target as MutableValue
            SnapshotFlows.of(SnapshotReader(state, 8)).collect(
                StateFlowCollector(
                    controller,
                    callback as TextInputService,
                    payload as EditValueState,
                    argument as ImeSettings,
                    1
                )
            )
        } finally {
            TextFieldSupport.endSession(controller)
        }
    }

    /**
     * Uses the transformed offset of the selection's maximum end to pick the rectangle to bring
     * into view.
     */
    private suspend fun bringCursorIntoView() {
        val requester = scope as ScrollIntoViewRequester
        val value = target as EditingValue
        val delegate = (callback as TextFieldController).textDelegate
        val layout = (payload as LayoutResultState).value
        val translator = argument as OffsetTranslator
        val offset = translator.toTransformed(RangeHelpers.max(value.selection))
        // The offset picks the box: inside the text it is that character's box; at or past the end
        // it is the previous character's box. For "abc" with the selection ending at 3, 3 is not
        // below 3 and is nonzero, so the box of offset 2 is used.
        val rect = if (offset < layout.input.text.text.length) {
            layout.boundingBox(offset)
        } else if (offset != 0) {
            layout.boundingBox(offset - 1)
        } else {
            // Empty text: a one pixel wide box as tall as a default line
            val size = TextSizing.defaultSize(delegate.style, delegate.density, delegate.fontResolver)
            // The height is the low 32 bits of the packed default size, read as an integer.
            BoundsRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(rect)
    }

    /**
     * Collects snapshot reads of source through a case 3 reader. The collector gets onChange and
     * the three MutableValues in constructor order.
     */
    private suspend fun observeSource() {
        val source = scope as SnapshotSource
        SnapshotFlows.of(SnapshotValueReader(source, 3)).collect(
            StateFlowCollector(
                callback as (Any?) -> Any?,
                target as MutableValue,
                payload as MutableValue,
                argument as MutableValue,
                3
            )
        )
    }

    /**
     * Walks the back stack held in callback and pairs the top entry with the one beneath it.
     */
    private suspend fun runBackTransition(events: Flow<Any?>) {
        val progress = payload as FloatValue
        val running = argument as MutableValue
        val controller = target as EntryTransitionController
        val entries = callback as MutableValue
        // With fewer than two entries, the events are still fully consumed by a collector that
        // discards them, and progress is left untouched.
        if ((entries.value as List<*>).size < 2) {
            events.collect(DiscardingCollector.INSTANCE)
            return
        }
        (progress as MutableFloatValue).setFloat(0.0f)
        // For entries [A, B, C], entry is C and the second entry marked is B, at index size - 2 =
        // 1.
        val entry = CollectionHelpers.last(entries.value as List<*>) as BackEntry
        controller.markTransitioning(entry)
        controller.markTransitioning(
            (entries.value as List<*>)[(entries.value as List<*>).size - 2] as BackEntry
        )
        try {
            // finish runs only if the event flow completes normally. The finally sets running to
            // false on every exit, cancellation included.
            events.collect(ProgressCollector(2, running, progress))
            controller.finish(entry, false)
        } finally {
            running.value = false
        }
    }

    /**
     * Validates and claims the runner under stateLock, registers an apply observer and the
     * runner's info, invalidates all restart scopes, and runs the loop. It then undoes the claim
     * and the registrations in reverse order.
     */
    private suspend fun runRecomposer(scope: CoroutineScope) {
        val job = scope.coroutineContext.job
        val runner = callback as RecompositionRunner
        synchronized(runner.stateLock) {
            val cause = runner.closeCause
            if (cause != null) {
                throw cause
            }
            // States that compare at or below ShuttingDown are treated as unable to run.
            if ((runner.runState.value as RunnerState).compareTo(RunnerState.ShuttingDown) <= 0) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (runner.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            // The job is stored so that the finally clears runnerJob only if it still belongs to
            // this call.
            runner.runnerJob = job
            if (runner.updateStateLocked() != null) {
                RuntimeChecks.fail("called outside of runRecomposeAndApplyChanges")
            }
        }
        val observer = RunnerCallback(runner, 14)
        SnapshotGlobals.advance(SnapshotGlobals.defaultAction)
        synchronized(SnapshotGlobals.lock) {
            // The observer is prepended under the global lock, so concurrent registrations are not
            // lost.
            SnapshotGlobals.applyObservers = CollectionHelpers.plus(observer, SnapshotGlobals.applyObservers)
        }
        val handle = ObserverHandle(observer, 26)
        val addedInfo = runner.info
        // Retries until the swap succeeds, or until adding returns the same set instance, which
        // means there is nothing to write.
        do {
            val running = RecompositionRunner.activeRunners
            val current = running.value as PersistentValueSet
            val next = current.adding(addedInfo)
        } while (current !== next && !running.compareAndSet(current, next))
        try {
            val compositions = synchronized(runner.stateLock) {
                runner.compositionsLocked()
            }
            for (i in 0 until compositions.size) {
                for (slot in (compositions[i] as TrackedComposition).slotTable.slots) {
                    val restartScope = slot as? RestartScope
                    if (restartScope != null) {
                        restartScope.owner?.invalidate(restartScope, null)
                    }
                }
            }
            // RunnerBlock is case 16. coroutineScope waits for it and its children, and the
            // finally runs on normal end, failure or cancellation.
            coroutineScope(RunnerBlock(payload as RecomposeBody, argument as FrameClockSource, null, 16))
        } finally {
            handle.dispose()
            synchronized(runner.stateLock) {
                // The identity check keeps a runnerJob claimed by a different job from being
                // cleared.
                if (runner.runnerJob === job) {
                    runner.runnerJob = null
                }
                if (runner.updateStateLocked() != null) {
                    RuntimeChecks.fail("called outside of runRecomposeAndApplyChanges")
                }
            }
            val removedInfo = runner.info
            // Mirrors the registration loop, removing the info with the same compare-and-set
            // retry.
            do {
                val running = RecompositionRunner.activeRunners
                val current = running.value as PersistentValueSet
                val next = current.removing(removedInfo)
            } while (current !== next && !running.compareAndSet(current, next))
        }
    }

    private suspend fun snapToTarget() {
        val endVector = SeekTransitionState.endVector
        val driver = argument as TransitionDriver
        var velocity = SeekTransitionState.startVector
        val targetState = scope as Any
        val transition = payload as SeekTransitionState
        val current = transition.currentStateHolder.value
        // A target that differs from the current state stops all animations, resets the fraction
        // to 0, retargets the driver at play time 0, and makes the target the current state.
        if (targetState != current) {
            SeekTransitionState.endAllAnimations(transition)
            transition.setFraction(0.0f)
            driver.updateTarget(targetState)
            driver.setPlayTimeNanos(0L)
            transition.onStateChanged(current)
            transition.currentStateHolder.value = targetState
        }
        val pending = transition.mutex.withLock {
            transition.pendingTarget
        }
        if (targetState != pending) {
            // Long.MIN_VALUE means no frame time has been recorded yet, so the frame is awaited
            // through the context's frame clock instead.
            if (transition.lastFrameNanos == Long.MIN_VALUE) {
                FrameClocks.of(coroutineContext).withFrame(transition.frameCallback)
            } else {
                transition.awaitNextFrame()
            }
            SeekTransitionState.runFrame(transition)
        }
        val targetHolder = transition.targetStateHolder
        val fraction = transition.fractionState
        // If the target holder already shows targetState, nothing more is done and the fraction is
        // left as it is.
        if (targetHolder.value == targetState) {
            return
        }
        if (fraction.getFloat() < 1.0f) {
            var animation = transition.currentAnimation
            // An existing animation without a spec is left running unchanged. Otherwise the
            // animation is rebuilt to run from the current fraction up to 1.
            if (animation == null || animation.animationSpec != null) {
                val spec = animation?.animationSpec
                if (animation != null && spec != null) {
                    velocity = spec.velocityAt(
                        animation.playTimeNanos,
                        animation.valueVector,
                        endVector,
                        animation.velocityVector ?: velocity
                    ) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val duration = animation.durationNanos
                    // A duration of Long.MIN_VALUE falls back to the total duration. With
                    // 500,000,000 ns, seconds is 0.5 and the velocity is 2.0; when seconds is not
                    // positive, the start vector is kept.
                    val seconds = (if (duration == Long.MIN_VALUE) transition.totalDurationNanos else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        velocity = FloatVector(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = SeekAnimation()
                }
                val valueVector = animation.valueVector
                animation.animationSpec = null
                animation.isComplete = false
                animation.start = fraction.getFloat()
                valueVector.set(0, fraction.getFloat())
                val total = transition.totalDurationNanos
                animation.durationNanos = total
                animation.playTimeNanos = 0L
                animation.velocityVector = velocity
                // Only the remaining part of the range is timed: a fraction of 0.25 with a total
                // of 400,000,000 ns gives 300,000,000.
                animation.remainingNanos = MathHelpers.roundToLong((1.0 - fraction.getFloat()) * total)
                transition.currentAnimation = animation
            }
        }
        SeekTransitionState.runAnimations(transition)
        transition.onStateChanged(targetState)
        SeekTransitionState.awaitComposition(transition)
        transition.setFraction(0.0f)
    }

    /**
     * Declared Nothing, so it ends only by throwing. The finally detaches the channel, then
     * disposes the manager and clears it, and reports a failure if the manager is already gone.
     */
    private suspend fun emitSnapshotValues(collector: FlowCollector<Any?>): Nothing {
        val block = argument as () -> Any?
        val reader = SnapshotReadObserver()
        reader.manager = ReadObserverManager()
        // The capacity-1 channel carries change signals from the observed reads; receive suspends
        // the loop until one arrives.
        val channel = Channel<Any?>(1)
        try {
            var last = reader.readValue(channel, block)
            collector.emit(last)
            while (true) {
                channel.receive()
                val next = reader.readValue(channel, block)
                // Uses equals, so a re-read that yields a value equal to the last one is not
                // emitted again.
                if (next != last) {
                    collector.emit(next)
                    last = next
                }
            }
        } finally {
            (reader.manager as ObserverManager?)?.detach(channel)
            val manager = reader.manager as ObserverManager?
            if (manager == null) {
                ErrorHelpers.fail("Called dispose on a manager that has been disposed of")
            }
            manager!!.dispose()
            reader.manager = null
        }
    }

    /**
     * Hands the handler and a case 3 GestureBlock to awaitEach; the receiver scope is passed in so
     * the block can launch in it.
     */
    private suspend fun runGestures(scope: CoroutineScope) {
        val handler = target as PointerInputHandler
        GestureLoops.awaitEach(
            handler,
            GestureBlock(scope, callback as GestureCallbacks, payload as SelectionRegistry, argument as PointerState, null, 3)
        )
    }

    /**
     * Each pass scrolls by the latest delta and returns after a final delta. Otherwise it awaits
     * the next event, records it in both velocity trackers, and merges in one more event if
     * pollEvent yields one, so a single step can cover two events.
     */
    private suspend fun dispatchDrags(scrollScope: AxisScrollScope) {
        val axisLogic = payload as ScrollAxisLogic
        val latest = argument as ValueRef
        val node = callback as DragScrollNode
        while (true) {
            // The latest offset is reversed and projected onto the axis, then converted back into
            // an offset for scrollBy.
            val delta = axisLogic.axisValue(axisLogic.reverseOffset((latest.element as DragDelta).offset))
            val logic = node.scrollLogic
            logic.dispatchConsumed(logic.reverseDelta(scrollScope.scrollBy(1, logic.axisDelta(logic.toOffset(delta)))))
            if ((latest.element as DragDelta).isFinal) {
                return
            }
            latest.element = coroutineScope(SuspendTask(node.eventChannel, null, 26))
            val event = latest.element as DragDelta
            val tracker = node.velocityTracker
            val time = event.uptimeMillis
            val offset = event.offset
            // Offsets pack x in the high and y in the low 32 bits
            (tracker.xAxis as AxisVelocityTracker).addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
            (tracker.yAxis as AxisVelocityTracker).addDataPoint(time, Float.fromBits((offset and 0xffffffffL).toInt()))
            val extra = DragScrollNode.pollEvent(node.eventChannel)
            if (extra != null) {
                val extraTracker = node.velocityTracker
                val extraTime = extra.uptimeMillis
                val extraOffset = extra.offset
                (extraTracker.xAxis as AxisVelocityTracker).addDataPoint(extraTime, Float.fromBits((extraOffset shr 32).toInt()))
                (extraTracker.yAxis as AxisVelocityTracker).addDataPoint(extraTime, Float.fromBits((extraOffset and 0xffffffffL).toInt()))
                latest.element = (latest.element as DragDelta).merge(extra)
            }
        }
    }

    /**
     * The receiver's role depends on the case: a scope, a flow, a collector or a scroll scope, or
     * it is unused. Cases 0 and 8 never reach the return below.
     */
    suspend fun invokeSuspend(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> runInputSession(receiver as CoroutineScope)
            1 -> observeTextInput()
            2 -> bringCursorIntoView()
            3 -> observeSource()
            4 -> runAll(payload as List<*>, argument as MainViewModel)
            5 -> runBackTransition(receiver as Flow<Any?>)
            6 -> runRecomposer(receiver as CoroutineScope)
            7 -> snapToTarget()
            8 -> emitSnapshotValues(receiver as FlowCollector<Any?>)
            9 -> runGestures(receiver as CoroutineScope)
            else -> dispatchDrags(receiver as AxisScrollScope)
        }
        return Unit
    }
}
