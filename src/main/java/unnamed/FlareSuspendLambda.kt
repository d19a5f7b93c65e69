/*
 * Packs seventeen coroutine bodies into one continuation class: each constructor stores captured
 * values in captured1, captured2, captured3 and receiver and fixes caseId, create copies those
 * captures into a new instance for each run, and invokeSuspend dispatches on caseId to that body's
 * state machine. A body that must suspend first saves what it needs afterwards into the same four
 * fields and sets label, then reads them back when it is resumed, so what a field holds depends on
 * both caseId and label. The bodies cover UI animation, text selection and classification, flow
 * sharing, a periodic proxy health check, hourly notice polling, VPN start and a background photo
 * download. Bodies 14 and 15 run in private helpers.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.VpnService
import android.util.Log
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.repository.ProfileRepository
import flare.client.app.service.FlareVpnService
import flare.client.app.singbox.SingBoxManager
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import java.net.URLEncoder
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import org.json.JSONObject

// One class carries several coroutine bodies; caseId selects which one runs.
class FlareSuspendLambda : SuspendLambdaBase, Callable2 {
    /**
     * Picks the body that create and invokeSuspend run. It is fixed at construction and create
     * passes it on unchanged, so an instance never switches bodies.
     */
    val caseId: Int
    /**
     * Holds a capture at first and is reused as a spill slot for values that must outlive a
     * suspension, such as the HTTP client in body 8 or the settings in body 9.
     */
    var captured1: Any? = null
    /**
     * Like captured1, holds a capture but may be overwritten or cleared while a body runs, as in
     * body 15, which stores the pending target here during a receive.
     */
    var captured2: Any? = null
    /**
     * The one capture that never changes after construction, so bodies can read it again after any
     * resume.
     */
    val captured3: Any?
    var receiver: Any? = null
    /**
     * Resume point of the state machine: 0 means a fresh start, and each suspension sets the value
     * to resume at. Any value a body does not expect goes to the illegal-state error.
     */
    var label: Int = 0

    /**
     * Builds body 6 directly. initialValue goes into receiver, then create passes it on, and body
     * 6 hands it to body 5 as captured3, where it is emitted, or the replay cache is reset when it
     * equals FlowUtils.NO_VALUE.
     */
    constructor(policy: SharingPolicy, upstream: FlowSource, shared: SharedEventFlow, initialValue: Any?, completion: CoroutineContinuation?) : super(2, completion) {
        this.caseId = 6
        this.captured1 = policy
        this.captured2 = upstream
        this.captured3 = shared
        this.receiver = initialValue
    }

    /**
     * The single capture lands in captured3, so captured1, captured2 and receiver stay free as
     * spill slots. Bodies 10 and 15 are built this way.
     */
    constructor(captured1: Any?, completion: CoroutineContinuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.captured3 = captured1
    }

    /**
     * The two captures shift into captured2 and captured3, which leaves captured1 free as a spill
     * slot. Bodies 7, 8, 9 and 12 rely on this.
     */
    constructor(captured1: Any?, captured2: Any?, completion: CoroutineContinuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.captured2 = captured1
        this.captured3 = captured2
    }

    /**
     * Captures map one to one, which leaves receiver free for the value passed to create or for
     * spilling. Bodies 0, 4, 5, 11 and 14 use this form.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, completion: CoroutineContinuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * The first of four captures goes into receiver, so these bodies (1, 2, 3, 13 and 16) have no
     * free slot for the value passed to create and ignore it.
     */
    constructor(captured1: Any?, captured2: Any?, captured3: Any?, captured4: Any?, completion: CoroutineContinuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.receiver = captured1
        this.captured1 = captured2
        this.captured2 = captured3
        this.captured3 = captured4
    }

    /**
     * Runs a fresh copy made by create from label 0, with Unit as the first resume value. p1
     * reaches the copy only for bodies whose create case stores the value in receiver.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = (create(p1, p2 as CoroutineContinuation) as FlareSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
        // Bodies 0 and 7 never complete normally, so callers always see a suspension
        return if (caseId == 0 || caseId == 7) SuspendMarker.COROUTINE_SUSPENDED else result
    }

    /**
     * Body 15: receives items from the processor's queue and passes each one, with the processor's
     * target, to QueueProcessor.process until the scope's context is no longer active. Label 1
     * means it is suspended in receive, and label 2 means it is suspended in process. Whether the
     * loop ends normally or by an exception, processor.currentTask is set back to null.
     */
    private fun runLocked(result: Any?): Any? {
        val processor = this.captured3 as QueueProcessor
        val state = this.label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val scope: CoroutineScopeHandle
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Resumed after process finished one item: only the failure check is needed, then
                // the loop continues with the next item.
                scope = this.receiver as CoroutineScopeHandle
                try {
                    CoreUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    processor.currentTask = null
                    throw e
                }
            } else {
                // Resumed after receive: the result is the item, and it is processed with the
                // processor and target saved before suspending. A target that changed while the
                // receive waited does not affect this item.
                val pendingTarget = this.captured2 as ProcessTarget
                val pendingProcessor = this.captured1 as QueueProcessor
                scope = this.receiver as CoroutineScopeHandle
                try {
                    CoreUtils.throwOnFailure(result)
                    val item = result as QueueItem
                    // The spilled processor and target are cleared before process runs, so this
                    // continuation does not keep them alive while it waits.
                    this.receiver = scope
                    this.captured1 = null
                    this.captured2 = null
                    this.label = 2
                    if (QueueProcessor.process(pendingProcessor, pendingTarget, item, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    processor.currentTask = null
                    throw e
                }
            }
        } else {
            // First run: the scope came in through create as receiver.
            CoreUtils.throwOnFailure(result)
            scope = this.receiver as CoroutineScopeHandle
        }
        try {
            // Take queued items one by one while the scope is active
            while (ContextUtils.isActive(scope.coroutineContext)) {
                // Target and queue are read again on each pass, so every receive uses the
                // processor's current queue.
                val target = processor.target
                val queue = processor.queue
                this.receiver = scope
                this.captured1 = processor
                this.captured2 = target
                this.label = 1
                val received = ChannelQueue.receive(queue, this)
                if (received === suspended) {
                    return suspended
                }
                val item = received as QueueItem
                this.receiver = scope
                this.captured1 = null
                this.captured2 = null
                this.label = 2
                if (QueueProcessor.process(processor, target, item, this) === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            processor.currentTask = null
            throw e
        }
        // Reached only when the loop condition fails, that is, when the scope's context is no
        // longer active.
        processor.currentTask = null
        return UnitValue.INSTANCE
    }

    /**
     * Body 14: publishes a JobWithValue for this run in the shared slot, cancels any earlier run
     * found there and waits for it to end, then runs the block in captured3 with the value. Label
     * 1 resumes after the join and label 2 after the block. On success or failure the run removes
     * itself from the slot, but only if it is still the one stored there.
     */
    private fun runWithAtomicSlot(result: Any?): Any? {
        val slot = this.captured2 as AtomicReference<JobWithValue?>
        val state = this.label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val current: JobWithValue
        var outcome = result
        if (state == 2) {
            current = this.receiver as JobWithValue
            try {
                CoreUtils.throwOnFailure(outcome)
            } catch (e: Throwable) {
                // The compare-and-set loop retries only while the slot still holds this run. For
                // example, if run A is in the slot and run B replaces it, A's compareAndSet fails
                // and get() no longer returns A, so the loop stops and B's entry stays.
                while (!slot.compareAndSet(current, null) && slot.get() === current) {
                }
                throw e
            }
        } else {
            if (state == 1) {
                current = this.receiver as JobWithValue
                CoreUtils.throwOnFailure(outcome)
            } else if (state == 0) {
                CoreUtils.throwOnFailure(outcome)
                val scope = this.receiver as CoroutineScopeHandle
                // The value comes from calling captured1 with the scope, before the run is
                // published, so a later run always finds a complete entry.
                current = JobWithValue(ContextUtils.jobOf(scope.coroutineContext), (this.captured1 as Callable1).invoke(scope))
                // Cancel the previous run and wait for it before starting this one
                val previous = slot.getAndSet(current)
                // When there was no previous run there is nothing to wait for, and the block
                // starts at once.
                if (previous != null) {
                    val job = previous.job
                    this.receiver = current
                    this.label = 1
                    // The previous job is cancelled first and then joined. Receiver and label 1
                    // are saved beforehand, so a resume continues straight to the block with the
                    // same entry.
                    job.cancel(null)
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                }
            } else {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                val block = this.captured3 as Callable2
                val value = current.value
                this.receiver = current
                this.label = 2
                // The block's result becomes the result of the whole body, and is returned once
                // the slot is cleared.
                outcome = block.invoke(value, this)
            } catch (e: Throwable) {
                while (!slot.compareAndSet(current, null) && slot.get() === current) {
                }
                throw e
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        // Clear the slot only if it still holds this run
        while (!slot.compareAndSet(current, null) && slot.get() === current) {
        }
        return outcome
    }

    /**
     * Creates a new instance with the same caseId, casting each capture to the type its body
     * expects. A capture of the wrong type throws ClassCastException here, before the body starts.
     * Only bodies 0, 5, 7, 8, 9, 11, 14 and 15 take value into receiver; the others carry their
     * own receiver or have none.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val captured3 = this.captured3
        when (this.caseId) {
            0 -> {
                val lambda = FlareSuspendLambda(captured1 as Callable1, captured2 as SessionState, captured3 as SessionHandler, completion, 0)
                lambda.receiver = value
                return lambda
            }
            // Bodies 1, 2, 3, 13 and the default case pass their own receiver as the first of four
            // captures, so it ends up in receiver again.
            1 -> return FlareSuspendLambda(this.receiver, captured1 as AnimatedValue, captured2 as MutableValueState, captured3 as MutableValueState, completion, 1)
            2 -> return FlareSuspendLambda(this.receiver as TimedEntry, captured1 as Callable0, captured2 as MutableValueState, captured3 as MutableValueState, completion, 2)
            3 -> return FlareSuspendLambda(this.receiver as ScrollCaptureDelegate, captured1 as ScrollCaptureSession, captured2 as Rect, captured3 as Consumer<*>, completion, 3)
            // Body 4 takes no receiver value; the view model, settings and download target are all
            // the state it needs.
            4 -> return FlareSuspendLambda(captured1 as SettingsViewModel, captured2 as SettingsManager, captured3 as DownloadTarget, completion, 4)
            5 -> {
                // captured3 is passed on without a cast because it may be any initial value,
                // including FlowUtils.NO_VALUE.
                val lambda = FlareSuspendLambda(captured1 as FlowSource, captured2 as SharedEventFlow, this.captured3, completion, 5)
                lambda.receiver = value
                return lambda
            }
            // Uses the dedicated constructor, which fixes caseId 6 itself.
            6 -> return FlareSuspendLambda(captured1 as SharingPolicy, captured2 as FlowSource, captured3 as SharedEventFlow, this.receiver, completion)
            7 -> {
                val lambda = FlareSuspendLambda(captured2 as MutableValueState, captured3 as FlingTarget, completion, 7)
                lambda.receiver = value
                return lambda
            }
            8 -> {
                val lambda = FlareSuspendLambda(captured2 as MainViewModel, captured3 as SettingsManager, completion, 8)
                lambda.receiver = value
                return lambda
            }
            9 -> {
                val lambda = FlareSuspendLambda(captured2 as MainViewModel, captured3 as Application, completion, 9)
                lambda.receiver = value
                return lambda
            }
            // The view model passed in lands in captured3, where body 10 reads it.
            10 -> return FlareSuspendLambda(captured3 as MainViewModel, completion, 10)
            11 -> {
                val lambda = FlareSuspendLambda(captured1 as AnimatedSwitch, captured2 as SwitchValue, captured3 as PlaybackClock, completion, 11)
                lambda.receiver = value
                return lambda
            }
            // The holder and callable land in captured2 and captured3 again, which leaves
            // captured1 and receiver for the lock and holder spilled by body 12.
            12 -> return FlareSuspendLambda(captured2 as ClassifierHolder, captured3 as Callable2, completion, 12)
            13 -> return FlareSuspendLambda(this.receiver as SelectionController, captured1 as ObjectBox, captured2 as ObjectBox, captured3 as LongBox, completion, 13)
            14 -> {
                val lambda = FlareSuspendLambda(captured1 as Callable1, captured2 as AtomicReference<*>, captured3 as Callable2, completion, 14)
                lambda.receiver = value
                return lambda
            }
            15 -> {
                val lambda = FlareSuspendLambda(captured3 as QueueProcessor, completion, 15)
                lambda.receiver = value
                return lambda
            }
            else -> return FlareSuspendLambda(this.receiver as ObjectBox, captured1 as LifecycleTask, captured2 as LifecycleOwnerRef, captured3 as LifecycleObserverRef, completion, 16)
        }
    }

    /**
     * Runs the body chosen by caseId from the point in label. CoreUtils.throwOnFailure rethrows a
     * failure carried by the resume value. A body returns suspended when it is waiting, and its
     * next call arrives here with the awaited result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val captured3 = this.captured3
        when (this.caseId) {
            // Body 0 runs a ScopedTask, built from the receiver scope and the three captures,
            // inside coroutineScope.
            0 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val scope = this.receiver as SessionScope
                    val task = ScopedTask(scope, this.captured1 as Callable1, this.captured2 as SessionState, captured3 as SessionHandler, null, 0)
                    this.label = 1
                    if (CoroutineUtils.coroutineScope(task, this) === suspended) {
                        return suspended
                    }
                }
                // Reached only after coroutineScope has returned, either right away or through a
                // resume at label 1.
                Unreachable.raise()
                return null
            }
            // Body 1 animates captured1 toward the receiver value using the spec held in
            // captured2's state, then passes the animation's current value to the optional
            // callback held in captured3's state.
            1 -> {
                val animated = this.captured1 as AnimatedValue
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    // When the target already equals the requested value, the body returns at once
                    // and the callback is not called.
                    if (FlowUtils.areEqual(this.receiver, animated.targetState.value)) {
                        return unit
                    }
                    val target = this.captured1 as AnimatedValue
                    val newValue = this.receiver
                    val specState: ValueState = this.captured2 as MutableValueState
                    val spec = specState.value as AnimationTarget
                    this.label = 1
                    if (AnimatedValue.animateTo(target, newValue, spec, null, this, 12) === suspended) {
                        return suspended
                    }
                }
                // The callback is read from its state only after the animation ends, so a callback
                // replaced during the animation is the one that runs.
                val callbackState: ValueState = captured3 as MutableValueState
                val callback = callbackState.value as Callable1?
                if (callback != null) {
                    callback.invoke(animated.currentValue())
                }
                return unit
            }
            // Body 2 animates a progress value from 1.0 down to 0.0 over the entry's duration,
            // then calls captured1 unless the flag in captured3 is set.
            2 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    // The duration is durationSeconds times 1000 with linear easing. For example,
                    // 4 gives a tween of 4000.
                    val spec = LibraryUtils.tween((this.receiver as TimedEntry).settings.durationSeconds * 1000, 0, Easings.LINEAR, 2)
                    val progressState = this.captured2 as MutableValueState
                    // ProgressCallback writes each animated frame into captured2's state.
                    val callback = ProgressCallback(progressState, 0)
                    this.label = 1
                    if (AnimateUtils.animate(1.0f, 0.0f, spec, callback, this, 4) === suspended) {
                        return suspended
                    }
                }
                // The flag is read only after the animation finishes, so it still takes effect if
                // it is set while the animation runs.
                if (!((captured3 as MutableValueState).value as Boolean)) {
                    (this.captured1 as Callable0).invoke()
                }
                return unit
            }
            // Body 3 asks the delegate to capture the given Rect and passes the resulting bounds,
            // converted back to an Android Rect, to the consumer in captured3.
            3 -> {
                val state = this.label
                val captureResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoreUtils.throwOnFailure(result)
                    // On resume, the result itself is the captured bounds.
                    captureResult = result
                } else {
                    CoreUtils.throwOnFailure(result)
                    val delegate = this.receiver as ScrollCaptureDelegate
                    val session = this.captured1 as ScrollCaptureSession
                    val rect = this.captured2 as Rect
                    // The Android Rect is copied into IntBounds with the same left, top, right and
                    // bottom.
                    val requested = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    this.label = 1
                    captureResult = ScrollCaptureDelegate.requestCapture(delegate, session, requested, this)
                    if (captureResult === suspended) {
                        return suspended
                    }
                }
                val bounds = captureResult as IntBounds
                (captured3 as Consumer<Any?>).accept(ContextUtils.toAndroidRect(bounds))
                return unit
            }
            // Body 4 marks the photo download as running, waits briefly, picks a random seed and
            // category, downloads on the IO dispatcher into captured3, then saves the seed only if
            // the download succeeded. Every exit resets composeIsDownloadingPhoto to false.
            4 -> {
                val viewModel = this.captured1 as SettingsViewModel
                val state = this.label
                val errorType = ToastType.ERROR
                // The seed is set either on the download path or from receiver after a resume at
                // label 2, and is only read after one of those has happened.
                lateinit var seed: String
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Resuming after the download: the seed was spilled to receiver before
                        // suspending, because the stored seed needs it.
                        seed = this.receiver as String
                    } else {
                        // Resuming after the short delay: the body falls through to start the
                        // download.
                        CoreUtils.throwOnFailure(result)
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    // The flag is raised before the delay, so the UI shows the download as running
                    // from the first frame.
                    viewModel.composeIsDownloadingPhoto = true
                    this.label = 1
                    if (DelayUtils.delay(50L, this) === suspended) {
                        return suspended
                    }
                }
                try {
                    try {
                        val downloaded: Any?
                        if (state == 2) {
                            CoreUtils.throwOnFailure(result)
                            downloaded = result
                        } else {
                            // The seed is drawn from 1 to 1000000 inclusive, step 1. A failure
                            // there is rethrown as NoSuchElementException, which the Exception
                            // handler below reports with a toast.
                            val range = IntProgressionRange(1, 1000000, 1)
                            val number: Int
                            try {
                                number = CoreUtils.randomInRange(range)
                            } catch (e: IllegalArgumentException) {
                                throw NoSuchElementException(e.message)
                            }
                            seed = number.toString()
                            // The category is drawn at random from seven words, and the seed is
                            // appended as a query value.
                            val url = "https://loremflickr.com/1080/1920/" +
                                (CollectionUtils.random(ListUtils.listOf("nature", "landscape", "city",
                                    "neon", "abstract", "architecture", "space")) as String) + "?lock=" + seed
                            Log.d("FlareVPN", "Downloading photo with OkHttp3: " + url)
                            // PhotoDownloadTask gets the address and the target, and returns true
                            // or false for success.
                            val task = PhotoDownloadTask(url, captured3 as DownloadTarget, null, 1)
                            this.receiver = seed
                            this.label = 2
                            // The seed is saved to receiver before switching context, so it
                            // survives the suspension.
                            downloaded = ContextSwitch.withContext(IoDispatcher.INSTANCE, task, this)
                            if (downloaded === suspended) {
                                return suspended
                            }
                        }
                        // A failed download leaves the previous seed in both the settings and the
                        // view model.
                        if (downloaded as Boolean) {
                            (this.captured2 as SettingsManager).photoSeed = seed
                            viewModel.composePhotoSeed = seed
                            Log.d("FlareVPN", "Seed updated: " + seed)
                            ToastManager.show(ToastType.SUCCESS,
                                "\u0424\u043e\u043d \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d",
                                3)
                        } else {
                            ToastManager.show(errorType, "\u041e\u0448\u0438\u0431\u043a\u0430 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0444\u043e\u0442\u043e. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442.",
                                3)
                        }
                    } catch (e: Exception) {
                        // Any Exception from drawing the seed, the download or the context switch
                        // ends here with a log entry and a generic error toast, and the body still
                        // completes normally.
                        Log.e("FlareVPN", "Download failed", e)
                        ToastManager.show(errorType, "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u0430\u044f \u043e\u0448\u0438\u0431\u043a\u0430",
                            3)
                    }
                } catch (e: Throwable) {
                    // The outer handler resets the flag for throwables the inner one does not
                    // catch, and then rethrows them.
                    viewModel.composeIsDownloadingPhoto = false
                    throw e
                }
                viewModel.composeIsDownloadingPhoto = false
                return unit
            }
            // Body 5 carries out one ShareCommand for body 6. Ordinal 0 collects the upstream into
            // the shared flow, ordinal 1 does nothing, and ordinal 2 resets the replay cache or
            // re-emits the initial value.
            5 -> {
                val shared = this.captured2 as SharedEventFlow
                val command = this.receiver as ShareCommand
                val state = this.label
                if (state != 0) {
                    if (state == 1) {
                        CoreUtils.throwOnFailure(result)
                        return unit
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoreUtils.throwOnFailure(result)
                    val ordinal = command.ordinal
                    if (ordinal == 0) {
                        val upstream = this.captured1 as FlowSource
                        // The command is not needed after this point, so it is cleared before the
                        // collect, which may run for a long time.
                        this.receiver = null
                        this.label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (ordinal == 1) {
                        return unit
                    }
                    if (ordinal == 2) {
                        // An initial value of FlowUtils.NO_VALUE means there is nothing to replay,
                        // so the cache is emptied instead of emitted to.
                        if (captured3 === FlowUtils.NO_VALUE) {
                            shared.resetReplayCache()
                            return unit
                        }
                        shared.tryEmit(captured3)
                        return unit
                    }
                    // Ordinals other than 0, 1 and 2 go to WhenErrors.noBranchMatched.
                    WhenErrors.noBranchMatched()
                }
                return null
            }
            // Body 6 starts sharing the upstream into the shared flow according to the policy.
            // EAGERLY collects at once (label 1), LAZILY waits for the first subscriber and then
            // collects (labels 2 and 3), and any other policy turns subscriber counts into
            // commands that drive body 5 (label 4).
            6 -> {
                val upstream = this.captured2 as FlowSource
                val shared = captured3 as SharedEventFlow
                val state = this.label
                if (state != 0) {
                    if (state == 1) {
                        CoreUtils.throwOnFailure(result)
                        return unit
                    }
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoreUtils.throwOnFailure(result)
                        return unit
                    }
                    // Resumed after the first subscriber appeared: control goes on to the collect
                    // at label 3.
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val policy = this.captured1 as SharingPolicy
                    // The policies are compared by identity against the SharingPolicies constants,
                    // not with equals.
                    if (policy === SharingPolicies.EAGERLY) {
                        this.label = 1
                        if (upstream.collect(shared, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    if (policy !== SharingPolicies.LAZILY) {
                        // Restart the upstream collection whenever the policy emits a new command
                        val commands = FlowUtils.distinctUntilChanged(policy.command((shared as SharedFlowBase).subscriptionCount()))
                        // Body 5 is built here with no completion. It carries the upstream, the
                        // shared flow and the initial value from receiver, and runs for each
                        // command.
                        val launcher = FlareSuspendLambda(upstream, shared, this.receiver, null, 5)
                        this.label = 4
                        val transform = MapLatestTransform(launcher, null)
                        val collected = FlowUtils.buffer(TransformLatestFlow(transform, commands, EmptyContext.INSTANCE, -2, BufferOverflowMode.SUSPEND), 0)
                            .collect(NoOpCollector.INSTANCE, this)
                        if (collected === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // Wait for the first subscriber before collecting
                    val count = (shared as SharedFlowBase).subscriptionCount()
                    // SubscriberPredicate decides which subscription count counts as the first
                    // subscriber. FlowUtils.first suspends until one matches.
                    val predicate = SubscriberPredicate(2, null)
                    this.label = 2
                    if (FlowUtils.first(count, predicate, this) === suspended) {
                        return suspended
                    }
                }
                // Shared by the LAZILY path after the wait and by a resume at label 2.
                this.label = 3
                if (upstream.collect(shared, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Body 7 repeats per frame: step 0 runs FrameStep on the context's frame clock with a
            // shared FloatBox, and step 1 waits for an idle condition on the scope whenever the
            // box has reached 0. Box and scope are spilled before each suspension, and the loop
            // never ends by returning.
            7 -> {
                val state = this.label
                val box: FloatBox
                val scope: CoroutineScopeHandle
                var step: Int
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        box = this.captured1 as FloatBox
                        scope = this.receiver as CoroutineScopeHandle
                        CoreUtils.throwOnFailure(result)
                        step = 2
                    } else {
                        box = this.captured1 as FloatBox
                        scope = this.receiver as CoroutineScopeHandle
                        CoreUtils.throwOnFailure(result)
                        step = 1
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    scope = this.receiver as CoroutineScopeHandle
                    // The box starts at 1.0, so the first pass never waits for idle before the
                    // frame step has run.
                    box = FloatBox()
                    box.value = 1.0f
                    step = 0
                }
                while (true) {
                    when (step) {
                        0 -> {
                            val frameStep = FrameStep(this.captured2 as MutableValueState, captured3 as FlingTarget, box, scope, 2)
                            this.receiver = scope
                            this.captured1 = box
                            this.label = 1
                            // If the context holds a FRAME_GUARD element, Errors.fail is called
                            // and no frame is requested.
                            if (context.get(ContextKeys.FRAME_GUARD) != null) {
                                Errors.fail()
                                return null
                            }
                            if (FrameClocks.clockOf(context).withFrameNanos(frameStep, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            // When the value has settled, wait until the scope state lets it resume
                            if (box.value == 0.0f) {
                                // ScopeStateReader is read as a snapshot flow, and first suspends
                                // until IdleCondition accepts one of its values.
                                val idleFlow = SnapshotUtils.snapshotFlow(ScopeStateReader(scope, 25))
                                val condition = IdleCondition(2, null)
                                this.receiver = scope
                                this.captured1 = box
                                this.label = 2
                                if (FlowUtils.first(idleFlow, condition, this) === suspended) {
                                    return suspended
                                }
                            }
                            step = 2
                        }
                        else -> step = 0
                    }
                }
            }
            // Body 8 builds one HTTP client, then, while the scope is active, checks the proxy
            // only when the connection state is CONNECTED and calls startRecovery when the check
            // fails. The client is spilled to captured1 across each delay and reused.
            8 -> {
                val viewModel = this.captured2 as MainViewModel
                val scope = this.receiver as CoroutineScopeHandle
                val state = this.label
                val client: HttpClientCore
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    client = this.captured1 as HttpClientCore
                    CoreUtils.throwOnFailure(result)
                } else {
                    CoreUtils.throwOnFailure(result)
                    val config = HttpClientConfig()
                    // Both connect and read timeouts are set to 5 on the client builder.
                    config.connectTimeoutSeconds(5L)
                    config.readTimeoutSeconds(5L)
                    client = HttpClientCore(config)
                }
                // Periodically ask the local Clash API whether the active proxy still answers
                while (CoroutineUtils.isActive(scope)) {
                    if (viewModel._connectionState.value === ConnectionState.CONNECTED) {
                        // The test URL is read again from settings on every pass, so changes take
                        // effect at the next check.
                        val pingTestUrl = (captured3 as SettingsManager).pingTestUrl
                        try {
                            val manager = SingBoxManager.INSTANCE
                            // The proxy tag and the test URL are each URL-encoded as UTF-8,
                            // because either may contain characters that are reserved in a query.
                            val url = "http://127.0.0.1:9092/proxies/" +
                                URLEncoder.encode(manager.primaryProxyTag, "UTF-8") +
                                "/delay?url=" + URLEncoder.encode(pingTestUrl, "UTF-8") +
                                "&timeout=5000"
                            val clashSecret = manager.clashSecret
                            val builder = HttpRequestBuilder()
                            builder.url(url)
                            // The Authorization header is added only when the secret is non-empty.
                            if (clashSecret.length > 0) {
                                builder.header("Authorization", "Bearer " + clashSecret)
                            }
                            val request = HttpRequest(builder)
                            val response = HttpCall(client, request).execute()
                            val healthy: Boolean
                            try {
                                healthy = if (response.successful) {
                                    // A null body becomes an empty string, and JSONObject then
                                    // throws JSONException, which the Exception handler treats as
                                    // unreachable and answers with recovery.
                                    val text = response.body?.text() ?: ""
                                    // A missing delay field yields -1, so the check is healthy
                                    // only for a positive delay. For example, 120 passes, while 0
                                    // or a missing field calls startRecovery.
                                    JSONObject(text).optInt("delay", -1) > 0
                                } else {
                                    false
                                }
                            } catch (t: Throwable) {
                                // If reading the body fails, the response is closed with that
                                // throwable and the error is rethrown; on the normal path it is
                                // closed below.
                                LibraryUtils.closeFinally(response, t)
                                throw t
                            }
                            response.close()
                            if (!healthy) {
                                Log.w("MainViewModel", "Active Health Check failed: Proxy returned timeout or error")
                                viewModel.startRecovery()
                            }
                        } catch (e: Exception) {
                            Log.e("MainViewModel", "Active Health Check failed: Could not reach Clash API", e)
                            viewModel.startRecovery()
                        }
                    }
                    this.receiver = scope
                    this.captured1 = client
                    this.label = 1
                    // The body waits 20000 between checks, including passes where the state is not
                    // CONNECTED.
                    if (DelayUtils.delay(20000L, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Body 9 waits for ensureInitialized, creates one SettingsManager, then repeats: check
            // that the scope is active, fetch the server notice, log any Exception, and wait
            // 3600000. A failed check does not end the loop.
            9 -> {
                val application = captured3 as Application
                val viewModel = this.captured2 as MainViewModel
                val scope = this.receiver as CoroutineScopeHandle
                val state = this.label
                var settings: SettingsManager
                var failure: Exception? = null
                var step: Int
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            settings = this.captured1 as SettingsManager
                            CoreUtils.throwOnFailure(result)
                            step = 0
                        } else {
                            settings = this.captured1 as SettingsManager
                            try {
                                CoreUtils.throwOnFailure(result)
                                step = 2
                            } catch (e: Exception) {
                                failure = e
                                step = 1
                            }
                        }
                    } else {
                        // Resumed after ensureInitialized: the settings are created now, as on a
                        // first run that did not suspend.
                        CoreUtils.throwOnFailure(result)
                        settings = SettingsManager(application)
                        step = 0
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    this.receiver = scope
                    this.label = 1
                    if (viewModel.ensureInitialized(this) === suspended) {
                        return suspended
                    }
                    settings = SettingsManager(application)
                    step = 0
                }
                // Check the server notice once an hour while the scope is active
                while (true) {
                    when (step) {
                        0 -> {
                            // The active check runs before each notice request, so the body
                            // returns Unit at the first pass after the scope stops.
                            if (!CoroutineUtils.isActive(scope)) {
                                return unit
                            }
                            try {
                                this.receiver = scope
                                // The settings are spilled so the same instance is reused for each
                                // request.
                                this.captured1 = settings
                                this.label = 2
                                if (viewModel.checkNoticeFromServer(application, settings, this) === suspended) {
                                    return suspended
                                }
                                step = 2
                            } catch (e: Exception) {
                                failure = e
                                step = 1
                            }
                        }
                        1 -> {
                            Log.e("MainViewModel", "Error checking notice from server", failure)
                            step = 2
                        }
                        else -> {
                            this.receiver = scope
                            this.captured1 = settings
                            this.label = 3
                            if (DelayUtils.delay(3600000L, this) === suspended) {
                                return suspended
                            }
                            step = 0
                        }
                    }
                }
            }
            // Body 10 starts the VPN for the selected profile. It waits for initialization, loads
            // the selected profile, prepares the config with chaining, applies the MTU and TUN
            // stack settings, and then either starts FlareVpnService or emits a PermissionNeeded
            // event.
            10 -> {
                val model = captured3 as MainViewModel
                val state = this.label
                val settings: SettingsManager
                val appContext: Context
                val profile: ProfileEntity
                val prepared: Any?
                if (state == 4) {
                    CoreUtils.throwOnFailure(result)
                    return unit
                }
                // Resumed after config preparation: profile, context and settings were spilled to
                // receiver, captured1 and captured2 before suspending.
                if (state == 3) {
                    settings = this.captured2 as SettingsManager
                    appContext = this.captured1 as Application
                    profile = this.receiver as ProfileEntity
                    CoreUtils.throwOnFailure(result)
                    prepared = result
                } else {
                    val selected: Any?
                    if (state == 2) {
                        CoreUtils.throwOnFailure(result)
                        selected = result
                    } else {
                        if (state == 1) {
                            CoreUtils.throwOnFailure(result)
                        } else if (state == 0) {
                            CoreUtils.throwOnFailure(result)
                            this.label = 1
                            if (model.ensureInitialized(this) === suspended) {
                                return suspended
                            }
                        } else {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val repository: ProfileRepository = model.repository
                        this.label = 2
                        selected = repository.getSelectedProfile(this)
                        if (selected === suspended) {
                            return suspended
                        }
                    }
                    val selectedProfile = selected as ProfileEntity?
                    if (selectedProfile == null) {
                        val message = AppStrings.get().noProfileSelected()
                        ToastManager.show(ToastType.WARNING, message, 2)
                        return unit
                    }
                    profile = selectedProfile
                    appContext = model.getApplication<Application>()
                    settings = SettingsManager(appContext)
                    val manager = SingBoxManager.INSTANCE
                    val configJson = profile.configJson
                    // Profile, context and settings are spilled because the code after
                    // prepareConfigWithChaining needs all three.
                    this.receiver = profile
                    this.captured1 = appContext
                    this.captured2 = settings
                    this.label = 3
                    prepared = manager.prepareConfigWithChaining(appContext, configJson, settings, this)
                    if (prepared === suspended) {
                        return suspended
                    }
                }
                // patchMtu rewrites the prepared config with the MTU and TUN stack from the
                // settings.
                val config = model.patchMtu(prepared as String, settings.mtu, settings.tunStack)
                // VpnService.prepare returns null when the app already holds VPN permission, so a
                // null here allows an immediate start.
                val intent = VpnService.prepare(appContext)
                if (intent == null) {
                    val connectionState = model._connectionState
                    // The state becomes CONNECTING before the service starts.
                    connectionState.value = ConnectionState.CONNECTING
                    val serviceIntent = Intent(appContext, FlareVpnService::class.java)
                    // The action and extras carry the patched config and the profile name to
                    // FlareVpnService.
                    serviceIntent.setAction("flare.client.app.START_VPN")
                    serviceIntent.putExtra("flare.client.app.CONFIG_JSON", config)
                    serviceIntent.putExtra("flare.client.app.PROFILE_NAME", profile.name)
                    appContext.startService(serviceIntent)
                    return unit
                }
                // VPN permission is still missing: hand the system dialog intent to the UI
                val events = model._importEvent
                val event = PermissionNeeded(intent)
                // All spill slots are cleared before the emit, because nothing is read after it.
                this.receiver = null
                this.captured1 = null
                this.captured2 = null
                this.label = 4
                if (events.emit(event, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Body 11 moves the switch toward the target. When its current state differs, a
            // SwitchTask runs under the animator's mutex (only if a clock exists). Otherwise the
            // progress is animated from its current fraction back to 0.
            11 -> {
                val target = this.captured2 as SwitchValue
                val animator = this.captured1 as AnimatedSwitch
                val state = this.label
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoreUtils.throwOnFailure(result)
                    return unit
                }
                CoreUtils.throwOnFailure(result)
                val scope = this.receiver as CoroutineScopeHandle
                val current = animator.currentState
                val progress = animator.progress
                if (!FlowUtils.areEqual(current.value, target)) {
                    this.label = 1
                    val clock = animator.clock
                    if (clock == null) {
                        return unit
                    }
                    // MutexUtils.mutate runs the SwitchTask while holding animator.mutex, so it
                    // does not overlap other mutations that use the same mutex.
                    if (MutexUtils.mutate(animator.mutex, SwitchTask(clock, animator, target, null), this) !== suspended) {
                        return unit
                    }
                    return suspended
                }
                // Nanoseconds divided by 1000000 gives milliseconds. For example, 300000000 ns is
                // 300.
                val durationMs = ((captured3 as PlaybackClock).durationNanos.value as Number).toLong() / 1000000L
                val from = progress.fraction()
                // The tween length scales with the remaining fraction. For example, a fraction of
                // 0.5 and a duration of 300 give 150.
                val spec = LibraryUtils.tween((progress.fraction() * durationMs).toInt(), 0, null, 6)
                val update = ProgressUpdate(scope, animator, target, 6)
                this.label = 2
                if (AnimateUtils.animate(from, 0.0f, spec, update, this, 4) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Body 12 takes the holder's lock, reuses the cached classifier or creates one within
            // a timeout of 300, releases the lock, and then runs ClassifierTask with the callable
            // in captured3 within a timeout of 200. The lock is released if anything fails while
            // it is held.
            12 -> {
                val state = this.label
                val lock: LockHandle
                var classifier: TextClassifier?
                if (state == 0 || state == 1) {
                    val holder: ClassifierHolder
                    if (state == 1) {
                        holder = this.captured1 as ClassifierHolder
                        lock = this.receiver as LockHandle
                        CoreUtils.throwOnFailure(result)
                    } else {
                        CoreUtils.throwOnFailure(result)
                        holder = this.captured2 as ClassifierHolder
                        val mutex = holder.lock
                        lock = mutex
                        this.receiver = lock
                        this.captured1 = holder
                        this.label = 1
                        // The lock and holder are spilled before locking, because the code after
                        // the resume needs both.
                        if (mutex.lock(null, this) === suspended) {
                            return suspended
                        }
                    }
                    try {
                        // Reuse the cached classifier unless it is missing or destroyed
                        classifier = holder.classifier
                        if (classifier == null || classifier.isDestroyed) {
                            val factory = ClassifierFactoryTask(holder, null, 1)
                            this.receiver = lock
                            // The holder is no longer needed once the factory task has it, so
                            // captured1 is cleared.
                            this.captured1 = null
                            this.label = 2
                            // ClassifierFactoryTask gets the holder, and the classifier it returns
                            // is the value of withTimeout.
                            val created = TimeoutUtils.withTimeout(300L, factory, this)
                            if (created === suspended) {
                                return suspended
                            }
                            classifier = created as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else if (state == 2) {
                    // Resumed after the factory task: the result is the new classifier, which may
                    // be null.
                    lock = this.receiver as LockHandle
                    try {
                        CoreUtils.throwOnFailure(result)
                        classifier = result as TextClassifier?
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else if (state == 3) {
                    // Resumed after the classification task: its result is returned as the result
                    // of the whole body.
                    CoreUtils.throwOnFailure(result)
                    return result
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The lock is released before classification, so only the lookup or creation of
                // the classifier is serialized.
                lock.unlock(null)
                val task = ClassifierTask(classifier, captured3 as Callable2, null, 28)
                this.receiver = null
                this.captured1 = null
                this.label = 3
                // This call's result is returned directly. If it suspends, the resume arrives at
                // label 3.
                return TimeoutUtils.withTimeout(200L, task, this)
            }
            // Body 13 classifies the current selection and, when the classifier returns a
            // different range for the same text, replaces the selection of this selectable. It
            // stores the selection in the registry's subselections, reports it through
            // onSelectionChange and clears pendingAction.
            13 -> {
                val endBox = this.captured2 as ObjectBox
                val textBox = this.captured1 as ObjectBox
                val idBox = captured3 as LongBox
                val controller = this.receiver as SelectionController
                val registry = controller.registry
                val state = this.label
                val range: TextRangeValue?
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoreUtils.throwOnFailure(result)
                    range = result as TextRangeValue?
                } else {
                    CoreUtils.throwOnFailure(result)
                    val holder = controller.classifierHolder
                    // Without a classifier holder there is nothing to classify, and the body ends
                    // with no change.
                    if (holder == null) {
                        range = null
                    } else {
                        val text = textBox.value as CharSequence
                        val current = (endBox.value as TextRangeValue).packed
                        this.label = 1
                        val classified: Any?
                        if (text.length == 0 || TextRangeValue.isCollapsed(current)) {
                            classified = null
                        } else {
                            val task = ClassifyTask(text, current, holder, null)
                            // Classification runs on the holder's dispatcher through body 12,
                            // which wraps ClassifyTask with the holder's lock and timeouts.
                            classified = ContextSwitch.withContext(holder.dispatcher, FlareSuspendLambda(holder, task, null, 12), this)
                        }
                        if (classified === suspended) {
                            return suspended
                        }
                        range = classified as TextRangeValue?
                    }
                }
                if (range != null) {
                    val packed = range.packed
                    // A range equal to the current selection changes nothing.
                    if (!TextRangeValue.equalsImpl(packed, endBox.value)) {
                        val entry = registry.selectables.get(idBox.value) as SelectableEntry?
                        if (entry != null && entry.text() === textBox.value) {
                            val layout = entry.layoutProvider.invoke() as TextLayout?
                            if (layout != null) {
                                // Start offset is in the high 32 bits, end offset in the low 32 bits
                                val start = (packed shr 32).toInt()
                                val first = SelectionAnchor(CoreUtils.directionAt(layout, start), start, idBox.value)
                                // For example, a packed value of 0x0000000500000009 gives start 5
                                // and end 9.
                                val end = (packed and 0xffffffffL).toInt()
                                val selectableId = idBox.value
                                val selection = SelectionRange(first,
                                    SelectionAnchor(CoreUtils.directionAt(layout, end), end, selectableId), false)
                                // The new map holds only this selectable's range, replacing any
                                // earlier subselections.
                                val map = LongObjectMap()
                                map.set(selectableId, selection)
                                registry.subselections.value = map
                                controller.onSelectionChange.invoke(selection)
                                controller.pendingAction = null
                            }
                        }
                    }
                }
                return unit
            }
            14 -> return runWithAtomicSlot(result)
            15 -> return runLocked(result)
            else -> {
                // Body 16 fills the result slot held in receiver with the task's key, if one is
                // present, then runs the task's LifecycleBody with the context's frame clock on
                // the task's dispatcher. The observer is removed from the owner's lifecycle on
                // every exit.
                val observer = captured3 as LifecycleObserverRef
                val owner = this.captured2 as LifecycleOwnerRef
                val task = this.captured1 as LifecycleTask
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        CoreUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // A failure delivered on resume also removes the observer before it is
                        // rethrown.
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                } else {
                    CoreUtils.throwOnFailure(result)
                    val slot = (this.receiver as ObjectBox).value as ResultSlot?
                    if (slot != null) {
                        // The key is wrapped by CoroutineUtils.wrap before it is stored, and the
                        // slot is filled before the body starts.
                        slot.value = CoroutineUtils.wrap(task.key)
                    }
                    try {
                        this.label = 1
                        val body = LifecycleBody(task, null)
                        val clock = FrameClocks.clockOf(context)
                        if (ContextSwitch.withContext(task.dispatcher, ScopedTask(task, body, clock, null, 6), this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // A failure while starting the body removes the observer before it is
                        // rethrown.
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                }
                // Reached after the body completes, either at once or after a resume.
                owner.lifecycle.removeObserver(observer)
                return unit
            }
        }
    }
}
