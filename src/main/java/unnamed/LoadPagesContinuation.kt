/*
 * Runs one of four pointer-gesture handlers inside a pointer-input scope, chosen by variant: 0
 * hands the first down to a drag detector, 1 and 2 track horizontal and vertical drags past touch
 * slop, and 3 tracks a press from down to up. The four capture fields hold the callbacks, with
 * their meaning set per variant, and create recasts them into a fresh instance whose savedValue is
 * the pointer scope. Before each suspending call invokeSuspend writes label and stashes what the
 * next step needs in savedValue and extraValue, and a resume reads them back from there.
 */
package unnamed

import flare.client.app.ui.components.HorizontalDragCancelHandler
import flare.client.app.ui.components.HorizontalDragEndHandler
import flare.client.app.ui.components.HorizontalDragHandler
import flare.client.app.ui.components.HorizontalDragStartHandler

class LoadPagesContinuation : RestrictedSuspendLambdaBase, Invokable2 {
    /**
     * Resume point within the active variant; the same number means a different step in each
     * variant.
     */
    @JvmField
    var label = 0
    /**
     * Starts as the pointer scope passed to create; variant 3 swaps it for the launched job before
     * waiting for the up event.
     */
    @JvmField
    var savedValue: Any? = null
    @JvmField
    val variant: Int
    @JvmField
    val firstCapture: Any?
    @JvmField
    val secondCapture: LambdaObject?
    @JvmField
    val thirdCapture: LambdaObject?
    @JvmField
    val fourthCapture: Any?
    @JvmField
    var extraValue: Any? = null

    /**
     * Variant 0 has five callbacks but four capture slots, so the start handler goes into
     * extraValue and the rest shift down one slot.
     */
    constructor(
        dragStart: DragStartHandler?,
        drag: DragHandler?,
        dragEnd: DragEndHandler?,
        dragCancel: DragCancelHandler?,
        dragLambda: MultiLambda?,
        completion: CoroutineContinuation?
    ) : super(completion) {
        variant = 0
        // Variant 0 never writes extraValue anywhere else, so the start handler stays readable on
        // every resume and in create.
        extraValue = dragStart
        firstCapture = drag
        secondCapture = dragEnd
        thirdCapture = dragCancel
        fourthCapture = dragLambda
    }

    constructor(
        first: Any?,
        second: LambdaObject?,
        third: LambdaObject?,
        fourth: Any?,
        completion: CoroutineContinuation?,
        variant: Int
    ) : super(completion) {
        // Used by variants 1 to 3, whose four captured values fill the slots in order.
        this.variant = variant
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val variant = this.variant
        val fourth = fourthCapture
        val third = thirdCapture
        val second = secondCapture
        val first = firstCapture
        when (variant) {
            // Reads the start handler back from extraValue, so it carries into the copy.
            0 -> {
                val continuation = LoadPagesContinuation(
                    extraValue as DragStartHandler?, first as DragHandler?, second as DragEndHandler?,
                    third as DragCancelHandler?, fourth as MultiLambda?, completion
                )
                // The create argument becomes the pointer scope that label 0 reads back from
                // savedValue.
                continuation.savedValue = value
                return continuation
            }
            1 -> {
                val continuation = LoadPagesContinuation(
                    first as HorizontalDragStartHandler?, second as HorizontalDragHandler?,
                    third as HorizontalDragEndHandler?, fourth as HorizontalDragCancelHandler?, completion, 1
                )
                continuation.savedValue = value
                return continuation
            }
            2 -> {
                val continuation = LoadPagesContinuation(
                    first as VerticalDragContext?, second as VerticalDragHandler?,
                    third as VerticalDragEndHandler?, fourth as VerticalDragCancelHandler?, completion, 2
                )
                continuation.savedValue = value
                return continuation
            }
            else -> {
                val continuation = LoadPagesContinuation(
                    first as TaskScope?, second as PressHandler?, third as TapHandler?,
                    fourth as PressScope?, completion, 3
                )
                continuation.savedValue = value
                return continuation
            }
        }
    }

    /**
     * Every variant casts p1 to the pointer scope and runs a fresh instance from label 0; the four
     * branches do the same thing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val scope = p1 as AwaitPointerScope?
        val completion = p2 as CoroutineContinuation?
        return when (variant) {
            0 -> (create(scope, completion) as LoadPagesContinuation).invokeSuspend(unit)
            1 -> (create(scope, completion) as LoadPagesContinuation).invokeSuspend(unit)
            2 -> (create(scope, completion) as LoadPagesContinuation).invokeSuspend(unit)
            else -> (create(scope, completion) as LoadPagesContinuation).invokeSuspend(unit)
        }
    }

    // Variant 0 drags after the first down; 1 and 2 wait for touch slop and then follow the drag;
    // 3 follows a press until it is released or cancelled.
    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val first = firstCapture
        val unit = UnitValue.INSTANCE
        val third = thirdCapture
        val second = secondCapture
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val fourth = fourthCapture
        // Each branch reads its own meaning of label; a label outside a branch's known steps
        // reaches the illegal-state call.
        when (variant) {
            0 -> {
                val label = this.label
                val scope: AwaitPointerScope?
                val downResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = savedValue as AwaitPointerScope?
                    ResultChecks.throwOnFailure(result)
                    downResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = savedValue as AwaitPointerScope?
                    savedValue = scope
                    this.label = 1
                    // Waits for the first down, passing false and the Initial pass; the label 1
                    // branch receives that change as its result.
                    downResult = GestureHelpers.awaitFirstDown(scope, false, PointerPass.Initial, this)
                    if (downResult === suspended) {
                        return suspended
                    }
                }
                // The cast allows null, and the value goes to dragAfterDown as it is.
                val down = downResult as PointerChange?
                val dragStart = extraValue as DragStartHandler?
                val drag = first as DragHandler?
                val dragEnd = second as DragEndHandler?
                val dragCancel = third as DragCancelHandler?
                val dragLambda = fourth as MultiLambda?
                savedValue = null
                // The scope was dropped from savedValue just before, since the label 2 resume only
                // rethrows a failure and returns.
                this.label = 2
                // Returns Unit when the drag finishes without suspending, otherwise the marker;
                // either way nothing runs after it in this variant.
                if (DragDetection.dragAfterDown(scope, down, dragStart, drag, dragEnd, dragCancel, dragLambda, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            1 -> {
                // Labels: 1 resumes with the first down, 2 with the slop result, 3 with the drag
                // outcome; the nested branches fall through, so a resume continues from its own
                // step.
                val dragHandler = second as HorizontalDragHandler
                val label = this.label
                val dragResult: Any?
                if (label == 3) {
                    ResultChecks.throwOnFailure(result)
                    dragResult = result
                } else {
                    val slop: FloatHolder
                    val scope: AwaitPointerScope?
                    val slopResult: Any?
                    if (label == 2) {
                        // Resuming after the slop wait: the holder and scope come back from the
                        // fields saved before it.
                        slop = extraValue as FloatHolder
                        scope = savedValue as AwaitPointerScope?
                        ResultChecks.throwOnFailure(result)
                        slopResult = result
                    } else {
                        val downResult: Any?
                        if (label == 1) {
                            scope = savedValue as AwaitPointerScope?
                            ResultChecks.throwOnFailure(result)
                            downResult = result
                        } else if (label == 0) {
                            ResultChecks.throwOnFailure(result)
                            scope = savedValue as AwaitPointerScope?
                            savedValue = scope
                            this.label = 1
                            downResult = GestureHelpers.awaitFirstDownWithDefaults(scope, this, 2)
                            if (downResult === suspended) {
                                return suspended
                            }
                        } else {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val down = downResult as PointerChange
                        // SlopAccumulator is given this holder with 0 (1 in the vertical variant);
                        // whatever it stores is read as the first drag amount once slop is passed.
                        slop = FloatHolder()
                        val pointerId = down.id
                        val pointerType = down.type
                        val slopCallback = SlopAccumulator(slop, 0)
                        // Both scope and holder are needed after the slop wait, so they go into
                        // the fields before suspending.
                        savedValue = scope
                        extraValue = slop
                        this.label = 2
                        slopResult = DragDetection.awaitHorizontalTouchSlop(scope, pointerId, pointerType, slopCallback, this)
                        if (slopResult === suspended) {
                            return suspended
                        }
                    }
                    val change = slopResult as PointerChange?
                    if (change == null) {
                        return unit
                    }
                    val dragStart = first as HorizontalDragStartHandler
                    val position = change.position
                    // Order once slop is passed: the start handler at the change position, then
                    // the drag handler with the holder's value, then the continuing drag.
                    dragStart.invoke(PointerOffset(position))
                    val amount = slop.value
                    dragHandler.invoke(change, amount)
                    val pointerId = change.id
                    val dragLambda = MultiLambda(dragHandler, 12)
                    // The fields are cleared because the label 3 resume needs only the drag
                    // outcome and the handlers held in captures.
                    savedValue = null
                    extraValue = null
                    this.label = 3
                    // The drag is tracked by the pointer id of the slop change, with dragHandler
                    // wrapped in MultiLambda.
                    dragResult = DragDetection.horizontalDrag(scope, pointerId, dragLambda, this)
                    if (dragResult === suspended) {
                        return suspended
                    }
                }
                // true calls the third capture (end), false the fourth (cancel); both paths then
                // return Unit.
                if (dragResult as Boolean) {
                    (third as HorizontalDragEndHandler).invoke()
                } else {
                    (fourth as HorizontalDragCancelHandler).invoke()
                }
                return unit
            }
            2 -> {
                // Same three-step shape as variant 1, using vertical slop and drag with
                // SlopAccumulator 1 and MultiLambda 13.
                val dragHandler = second as VerticalDragHandler
                val label = this.label
                val dragResult: Any?
                if (label == 3) {
                    ResultChecks.throwOnFailure(result)
                    dragResult = result
                } else {
                    val slop: FloatHolder
                    val scope: AwaitPointerScope?
                    val slopResult: Any?
                    if (label == 2) {
                        slop = extraValue as FloatHolder
                        scope = savedValue as AwaitPointerScope?
                        ResultChecks.throwOnFailure(result)
                        slopResult = result
                    } else {
                        val downResult: Any?
                        if (label == 1) {
                            scope = savedValue as AwaitPointerScope?
                            ResultChecks.throwOnFailure(result)
                            downResult = result
                        } else if (label == 0) {
                            ResultChecks.throwOnFailure(result)
                            scope = savedValue as AwaitPointerScope?
                            savedValue = scope
                            this.label = 1
                            downResult = GestureHelpers.awaitFirstDownWithDefaults(scope, this, 2)
                            if (downResult === suspended) {
                                return suspended
                            }
                        } else {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val down = downResult as PointerChange
                        slop = FloatHolder()
                        val pointerId = down.id
                        val pointerType = down.type
                        val slopCallback = SlopAccumulator(slop, 1)
                        savedValue = scope
                        extraValue = slop
                        this.label = 2
                        slopResult = DragDetection.awaitVerticalTouchSlop(scope, pointerId, pointerType, slopCallback, this)
                        if (slopResult === suspended) {
                            return suspended
                        }
                    }
                    val change = slopResult as PointerChange?
                    if (change == null) {
                        return unit
                    }
                    val threshold = DragDetection.defaultSlop
                    val amount = slop.value
                    // Unlike variant 1, no start callback runs before the first drag amount is
                    // handed to dragHandler.
                    dragHandler.invoke(change, amount)
                    val pointerId = change.id
                    val dragLambda = MultiLambda(dragHandler, 13)
                    savedValue = null
                    extraValue = null
                    this.label = 3
                    dragResult = DragDetection.verticalDrag(scope, pointerId, dragLambda, this)
                    if (dragResult === suspended) {
                        return suspended
                    }
                }
                // The Boolean outcome picks the end or cancel handler here too.
                if (dragResult as Boolean) {
                    (third as VerticalDragEndHandler).invoke()
                } else {
                    (fourth as VerticalDragCancelHandler).invoke()
                }
                return unit
            }
            else -> {
                // Captures here are the task scope to launch into, the press handler, the tap
                // handler and the press scope; savedValue still starts as the pointer scope.
                val scope = first as TaskScope?
                val pressScope = fourth as PressScope?
                val label = this.label
                val job: TaskJob?
                val upResult: Any?
                if (label == 2) {
                    // Resume after the up wait: the job now sits in savedValue, moved there before
                    // that wait.
                    job = savedValue as TaskJob?
                    ResultChecks.throwOnFailure(result)
                    upResult = result
                } else {
                    val pointerScope: AwaitPointerScope?
                    val downResult: Any?
                    if (label == 1) {
                        // Resume after the down wait: the job is in extraValue and the pointer
                        // scope in savedValue.
                        job = extraValue as LaunchedTaskJob?
                        pointerScope = savedValue as AwaitPointerScope?
                        ResultChecks.throwOnFailure(result)
                        downResult = result
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        pointerScope = savedValue as AwaitPointerScope?
                        val resetLambda = PressResetLambda(pressScope, null, 0)
                        // Launched with UNDISPATCHED and PressResetLambda before any pointer event
                        // is awaited, so this job exists for every later launchAfterReset call.
                        job = Launcher.launch(scope, null, StartMode.UNDISPATCHED, resetLambda, 1)
                        savedValue = pointerScope
                        extraValue = job
                        this.label = 1
                        downResult = GestureHelpers.awaitFirstDownWithDefaults(pointerScope, this, 3)
                        if (downResult === suspended) {
                            return suspended
                        }
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val down = downResult as PointerChange
                    // The down is consumed before any press work starts.
                    down.consume()
                    val pressHandler = second as PressHandler?
                    if (pressHandler !== GestureHelpers.noPressHandler) {
                        GestureHelpers.launchAfterReset(scope, job, MultiSuspendLambda(pressHandler, pressScope, down, null, 21))
                    }
                    // The pointer scope is not needed after the up wait, so savedValue now carries
                    // the job and extraValue is cleared.
                    savedValue = job
                    extraValue = null
                    this.label = 2
                    // Waits on the Main pass; the result decides which end lambda runs below.
                    upResult = GestureHelpers.waitForUpOrCancellation(pointerScope, PointerPass.Main, this)
                    if (upResult === suspended) {
                        return suspended
                    }
                }
                val up = upResult as PointerChange?
                if (up == null) {
                    GestureHelpers.launchAfterReset(scope, job, PressEndLambda(pressScope, null, 0))
                } else {
                    up.consume()
                    GestureHelpers.launchAfterReset(scope, job, PressEndLambda(pressScope, null, 1))
                    val tapHandler = third as TapHandler
                    val position = up.position
                    tapHandler.invoke(PointerOffset(position))
                }
                return unit
            }
        }
    }
}
