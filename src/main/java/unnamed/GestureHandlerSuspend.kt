/*
 * Reads pointer input inside a suspending gesture session and picks one of three behaviours by
 * kind: recording how far a pointer moved from its first down to the moment every pointer is up,
 * counting repeated taps and reporting a release, press or multi-press, or watching a pressed
 * pointer of type 3 or 4 until it passes the touch slop, then notifying a target node and running
 * a callback. The kind is fixed when the object is built, and each invoke runs one pass of the
 * chosen behaviour. Kind 1 keeps its tap count and last change in the shared GestureState, so each
 * call's result depends on the call before it.
 */
package unnamed

class GestureHandlerSuspend private constructor(
    /** 0 = drag offset tracking, 1 = tap counting, 2 = drag past touch slop */
    private val kind: Int,
    /** Tap state for kind 1 */
    private val owner: Any?,
    /** Release handler for kind 1 */
    private val callback: Any?,
    /** Kind-dependent payload */
    private val payload: Any?
) {
    /**
     * Builds kind 1 with state as owner, handler as callback and dragCallback as payload; kind 1
     * casts all three, so it has to come from this constructor.
     */
    constructor(state: GestureState, handler: PointerHandler, dragCallback: DragCallback) :
        this(1, state, handler, dragCallback)

    /**
     * Leaves owner and callback null, so it suits kinds that read only payload: kind 0 casts it to
     * ThemeSource and every kind other than 0 and 1 casts it to DragState.
     */
    constructor(payload: Any?, kind: Int) : this(kind, null, null, payload)

    /**
     * Routes to the inner gesture block based on [kind]:
     *  0 ← detectTapGesturesSuspend
     *  1 ← detectTapGesturesLvl2
     *  2 ← detectTapLambda
     */
    suspend operator fun invoke(dispatcher: MainDispatchable) {
        // Any kind other than 0 or 1, not just 2, falls through to detectTapLambda.
        when (kind) {
            0 -> detectTapGesturesSuspend(dispatcher, payload as ThemeSource)
            1 -> detectTapGesturesLvl2(dispatcher)
            else -> detectTapLambda(dispatcher)
        }
    }

    /** kind=0 — stores the offset between the first down and the point where all pointers are up. */
    private suspend fun detectTapGesturesSuspend(
        dispatcher: MainDispatchable,
        state: ThemeSource
    ) {
        val offset = state.offset
        // Waits in the Initial pass for the first down; its position is the start point of the
        // stored offset.
        val down = PointerAwaits.awaitDown(dispatcher, false, PassKind.Initial)
        // Resets the offset at the down, so readers see ViewHelper(0L) during the gesture rather
        // than the previous gesture's value.
        offset.value = ViewHelper(0L)
        // Requires the dispatcher to be a GestureSession; any other type fails this cast.
        val session = dispatcher as GestureSession
        var event = session.awaitPointerEvent(PassKind.Initial)
        // An event ends the wait only when all of its changes went up; with two pointers down and
        // one lifted, the loop keeps waiting.
        while (!event.changes.all { ChangeStates.changedToUp(it) }) {
            event = session.awaitPointerEvent(PassKind.Initial)
        }
        // The end point is the first change of the all-up event, and the stored offset is that
        // position minus the down position.
        val up = event.changes[0]
        offset.value = ViewHelper(ViewHelper.minus(up.position, down.position))
    }

    /**
     * kind=1 — counts consecutive taps that land close in time and space,
     * then dispatches a release or a single/multi press.
     */
    private suspend fun detectTapGesturesLvl2(dispatcher: MainDispatchable) {
        val gs = owner as GestureState
        val event = GestureDispatch.awaitEvent(dispatcher)
        val timeoutCfg = gs.config as ViewConfig
        // Null on the first tap, which makes the count start at 1.
        val previous = gs.lastChange as PointerChange?
        val change = event.changes[0]
        // A tap extends the streak only when it comes within the tap timeout of the last one and
        // lands near it: with the previous at 1000 ms and a 300 ms timeout, a tap at 1200 ms goes
        // on to the distance test, while one at 1400 ms resets the count.
        if (previous != null && change.uptimeMillis - previous.uptimeMillis < timeoutCfg.tapTimeoutMillis()) {
            // The slop is chosen by the previous change's pointer type, not the current one.
            val slop = GestureThresholds.slopFor(timeoutCfg, previous.type)
            if (ViewHelper.distance(ViewHelper.minus(previous.position, change.position)) < slop) {
                gs.tapCount++
            } else {
                gs.tapCount = 1
            }
        } else {
            gs.tapCount = 1
        }
        // Stored after the comparison so the next call measures against this change.
        gs.lastChange = change
        val isAllUp = PointerInputUtils.allUp(event)
        // A release is sent only when every pointer is up, the event flags share a bit with 0x21
        // and no change is consumed; returning here skips the press path.
        if (isAllUp && (event.flags and 0x21) != 0 && event.changes.none { it.isConsumed() }) {
            GestureDispatch.onRelease(dispatcher, callback as PointerHandler, gs, event)
            return
        }
        // An all-up event that fails the release test dispatches nothing.
        if (!isAllUp) {
            val count = gs.tapCount
            val dragCallback = payload as DragCallback
            // A count of 1 reports a plain press; 2 or more reports a multi-press carrying the
            // count.
            if (count == 1) {
                GestureDispatch.onPress(dispatcher, dragCallback, event)
            } else {
                GestureDispatch.onMultiPress(dispatcher, dragCallback, event, count)
            }
        }
    }

    /**
     * kind=2 — for pointer types 3 and 4, waits until the pressed pointer moves past the
     * touch slop in time, then fires the callback and consumes the rest of the gesture.
     */
    private suspend fun detectTapLambda(dispatcher: MainDispatchable) {
        val dragState = payload as DragState
        val down = PointerAwaits.awaitDown(dispatcher, true, PassKind.Initial)
        val type = down.type
        val position = down.position
        // Other pointer types return without consuming anything.
        if (type != 3 && type != 4) {
            return
        }
        val session = dispatcher as GestureSession
        // Position and size are packed as two 32-bit halves
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        val isInsideBounds = x >= 0.0f &&
            x < (session.node.boundsSize shr 32).toInt() &&
            y >= 0.0f &&
            y < (session.node.boundsSize and 0xffffffffL).toInt()
        // The Main pass is used only for an active state whose down lay outside the node's bounds;
        // passive states and downs inside the bounds use Initial.
        val pass = if (!dragState.isPassive && !isInsideBounds) PassKind.Main else PassKind.Initial

        var moved: PointerChange?
        var event = session.awaitPointerEvent(pass)
        // Ends with moved null when the pointer is gone, released or consumed, when the time since
        // the down reaches the timeout or the event type is 2, and with moved set once it strays
        // past the touch slop.
        while (true) {
            moved = event.changes.firstOrNull {
                !it.isConsumed() && ComposerUtils.sameId(it.id, down.id) && it.pressed
            }
            if (moved == null) {
                break
            }
            if (moved.uptimeMillis - down.uptimeMillis >= session.viewConfig().timeoutMillis() || event.type == 2) {
                moved = null
                break
            }
            // Strictly greater: with a slop of 8, a distance of exactly 8 keeps waiting and 8.5
            // ends the loop.
            if (ViewHelper.distance(ViewHelper.minus(moved.position, down.position)) > session.viewConfig().touchSlop()) {
                break
            }
            event = session.awaitPointerEvent(pass)
        }
        if (moved == null) {
            return
        }

        // Passive states skip the target search and only run the callback.
        if (!dragState.isPassive) {
            // Notify the first target among this node's delegates or, failing that, its descendants.
            var node: UiNode? = dragState.node
            var stack: NodeVector? = null
            while (true) {
                // When node and stack run out, the search falls back to a depth-first pass over
                // descendants, which requires an attached node.
                if (node == null) {
                    if (!dragState.node.isAttached) {
                        Errors.illegalState("visitChildren called on an unattached node")
                    }
                    val branches = NodeVector(arrayOfNulls<UiNode>(16))
                    // Seeds the search with the node's child when there is one, otherwise with the
                    // children NodeTraversal.addChildren collects.
                    val firstChild = dragState.node.child
                    if (firstChild == null) {
                        NodeTraversal.addChildren(branches, dragState.node)
                    } else {
                        branches.add(firstChild)
                    }
                    branchLoop@ while (branches.size != 0) {
                        // Taking from the end makes the search last-in, first-out.
                        val top = branches.removeAt(branches.size - 1)
                        // Subtrees whose aggregate kind set lacks the 0x400 bit are not searched
                        // directly; their children are queued instead.
                        if ((top.aggregateChildKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(branches, top)
                            continue
                        }
                        // Walks this entry's child chain to the first node whose own kind set has
                        // the 0x400 bit and searches it and its delegates.
                        var branch: UiNode? = top
                        while (branch != null) {
                            if ((branch.kindSet and 0x400) != 0) {
                                var pending: NodeVector? = null
                                var candidate: UiNode? = branch
                                while (candidate != null) {
                                    if (candidate is TargetNode) {
                                        TargetNode.notifyTarget(candidate)
                                        break@branchLoop
                                    }
                                    // A single matching delegate replaces the candidate directly;
                                    // with two or more, the candidate and every match go onto
                                    // pending and are taken back one at a time.
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingUiNode) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = NodeVector(arrayOfNulls<UiNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        pending.add(candidate)
                                                        candidate = null
                                                    }
                                                    pending.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    candidate = NodeTraversal.pop(pending)
                                }
                                // When that node and its delegates hold no target, the search
                                // moves on to the next branch without descending below that node.
                                continue@branchLoop
                            }
                            branch = branch.child
                        }
                    }
                    break
                }
                if (node is TargetNode) {
                    TargetNode.notifyTarget(node)
                    break
                }
                // Same delegate handling as in the descendant search, with stack in place of
                // pending.
                if ((node.kindSet and 0x400) != 0 && node is DelegatingUiNode) {
                    var delegate = node.delegate
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                            count++
                            if (count == 1) {
                                node = delegate
                            } else {
                                if (stack == null) {
                                    stack = NodeVector(arrayOfNulls<UiNode>(16))
                                }
                                if (node != null) {
                                    stack.add(node)
                                    node = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                // A null result ends this phase, and the next pass through the loop starts the
                // descendant search.
                node = NodeTraversal.pop(stack)
            }
        }
        // Runs once per gesture, after any notification, and only when the pointer crossed the
        // slop before the timeout.
        dragState.callback.invoke()
        // Marks the change that crossed the slop consumed before the rest of the gesture is
        // drained.
        moved.consume()

        // Consume the remaining events of the same pointer while it stays pressed
        var next = session.awaitPointerEvent(PassKind.Initial)
        // Stops once no unconsumed pressed change for the down's pointer remains, such as after
        // its release.
        while (true) {
            val change = next.changes.firstOrNull {
                !it.isConsumed() && ComposerUtils.sameId(it.id, down.id) && it.pressed
            } ?: break
            change.consume()
            next = session.awaitPointerEvent(PassKind.Initial)
        }
    }
}
