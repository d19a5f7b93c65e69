/*
 * Drives edge-glow overscroll for a scrollable area whose size, positions and velocities are each
 * packed into a Long as two float bit patterns, x in the high 32 bits and y in the low. updateSize
 * must run before the pull and fling methods, since they divide by or test the stored size. The
 * pull methods turn a pixel delta into a fraction of the size and stretch one edge. fling lets
 * animating edges take part of the velocity before handing the rest to the caller's scroll, and
 * releaseEdges lets the four main edges relax. Visible edge changes end in invalidate, which
 * writes to invalidateState.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

/**
 * glowColor is converted to ARGB once for the whole edge set; activePointer is passed to the fling
 * handler only below SDK 31.
 */
class OverscrollController(
    context: Context,
    val coroutineScope: FontScale,
    glowColor: Long,
    activePointer: ScrollConfig
) {
    var flinging = false
    val invalidateState = Config(Unit, Alignments.INSTANCE)
    val edgeEffects = OverscrollEdges(context, CoreUtils.toArgb(glowColor))
    /**
     * Starts at the same sentinel that computeVelocity tests for, so until something assigns it,
     * computeVelocity uses its fallback.
     */
    var velocity: Long = 9205357640488583168L
    val enabled = true
    /**
     * Packed float width and height, written only by updateSize.
     */
    var size: Long = 0L
    var pointerId: Long = -1L
    /**
     * On SDK 31 and above the handler is built without activePointer; older levels receive it as a
     * fourth argument.
     */
    val flingHandler: FlingDecay = if (Build.VERSION.SDK_INT >= 31) {
        OverscrollFling(LayoutNodeWrapper(null, null, OnFlingCallback(this, 0)), this, edgeEffects)
    } else {
        OverscrollFling(
            LayoutNodeWrapper(null, null, OnFlingCallback(this, 0)),
            this,
            edgeEffects,
            activePointer
        )
    }

    /**
     * Calls onRelease on each of the four main edges that exists and requests a single redraw if
     * any of them is still unfinished afterwards; the extra edges are not released here.
     */
    fun releaseEdges() {
        val edges = edgeEffects
        var needsInvalidate = false
        edges.topEdge?.let { edge ->
            edge.onRelease()
            needsInvalidate = !edge.isFinished || needsInvalidate
        }
        edges.bottomEdge?.let { edge ->
            edge.onRelease()
            needsInvalidate = !edge.isFinished || needsInvalidate
        }
        edges.leftEdge?.let { edge ->
            edge.onRelease()
            needsInvalidate = !edge.isFinished || needsInvalidate
        }
        edges.rightEdge?.let { edge ->
            edge.onRelease()
            needsInvalidate = !edge.isFinished || needsInvalidate
        }
        if (needsInvalidate) {
            invalidate()
        }
    }

    /**
     * Splits a fling between the edges and the content: velocity heading toward an animating edge
     * goes first to EdgePhysics.consumeFling, the rest goes to scrollScope, and the difference
     * scrollScope reports is absorbed by the edges in releaseEdgesFor.
     */
    suspend fun fling(velocity: Long, scrollScope: suspend (Long) -> PackedVelocity) {
        val edges = edgeEffects

        // With no measured size there is nothing to divide by, so the whole velocity goes straight
        // to the scroll.
        if (PackedSize.isEmpty(size)) {
            scrollScope(velocity)
            return
        }

        // Animating edge effects take their share of the fling velocity first
        val texSize = coroutineScope
        // At most one edge per axis contributes: a negative x goes to the left edge and a positive
        // x to the right, likewise negative y to top and positive y to bottom. Right and bottom
        // pass a negated velocity and negate the result, so consumeFling sees the same sign as in
        // the left and top cases.
        val overscrollDelta = VelocityBuilder.pack(
            if (OverscrollEdges.isAnimating(edges.leftEdge) && PackedVelocity.x(velocity) < 0.0f) {
                val releaseVelocity = EdgePhysics.consumeFling(edges.leftEdgeEffect(), PackedVelocity.x(velocity), Float.fromBits((size shr 32).toInt()), texSize)
                releaseVelocity
            } else if (OverscrollEdges.isAnimating(edges.rightEdge) && PackedVelocity.x(velocity) > 0.0f) {
                val releaseVelocity = EdgePhysics.consumeFling(edges.rightEdgeEffect(), -PackedVelocity.x(velocity), Float.fromBits((size shr 32).toInt()), texSize)
                -releaseVelocity
            } else 0.0f,
            if (OverscrollEdges.isAnimating(edges.topEdge) && PackedVelocity.y(velocity) < 0.0f) {
                val releaseVelocity = EdgePhysics.consumeFling(edges.topEdgeEffect(), PackedVelocity.y(velocity), Float.fromBits((size and 0xFFFFFFFFL).toInt()), texSize)
                releaseVelocity
            } else if (OverscrollEdges.isAnimating(edges.bottomEdge) && PackedVelocity.y(velocity) > 0.0f) {
                val releaseVelocity = EdgePhysics.consumeFling(edges.bottomEdgeEffect(), -PackedVelocity.y(velocity), Float.fromBits((size and 0xFFFFFFFFL).toInt()), texSize)
                -releaseVelocity
            } else 0.0f
        ).also { result ->
            if (result != 0L) invalidate()
        }

        // Subtracting scrollScope's packed result from the velocity the content was offered gives
        // remainingDelta, which the edges then absorb.
        val remainingVelocity = PackedVelocity.minus(velocity, overscrollDelta)
        val postFlingVelocity = scrollScope(remainingVelocity).packedValue
        val remainingDelta = PackedVelocity.minus(remainingVelocity, postFlingVelocity)

        // flinging is cleared before the edges absorb and release.
        flinging = false
        releaseEdgesFor(remainingDelta, edges)
        releaseEdges()
    }

    /**
     * For each axis with a nonzero remainder, a positive value is absorbed by the left or top edge
     * and a negative one, negated, by the right or bottom edge. On SDK 31 and above onAbsorb is
     * always called; below that, only an edge that has finished its animation absorbs.
     */
    private fun releaseEdgesFor(remainingDelta: Long, edges: OverscrollEdges) {
        // Tested as > or < rather than != so that NaN, which fails both, skips the axis.
        if (PackedVelocity.x(remainingDelta) > 0.0f || PackedVelocity.x(remainingDelta) < 0.0f) {
            val edge: EdgeEffect
            val units: Int
            if (PackedVelocity.x(remainingDelta) > 0.0f) {
                edge = edges.leftEdgeEffect()
                units = MathHelpers.roundToInt(PackedVelocity.x(remainingDelta))
            } else {
                edge = edges.rightEdgeEffect()
                units = -MathHelpers.roundToInt(PackedVelocity.x(remainingDelta))
            }
            if (Build.VERSION.SDK_INT >= 31) {
                edge.onAbsorb(units)
            } else if (edge.isFinished) {
                edge.onAbsorb(units)
            }
        }
        if (PackedVelocity.y(remainingDelta) > 0.0f || PackedVelocity.y(remainingDelta) < 0.0f) {
            val edge: EdgeEffect
            val units: Int
            if (PackedVelocity.y(remainingDelta) > 0.0f) {
                edge = edges.topEdgeEffect()
                units = MathHelpers.roundToInt(PackedVelocity.y(remainingDelta))
            } else {
                edge = edges.bottomEdgeEffect()
                units = -MathHelpers.roundToInt(PackedVelocity.y(remainingDelta))
            }
            if (Build.VERSION.SDK_INT >= 31) {
                edge.onAbsorb(units)
            } else if (edge.isFinished) {
                edge.onAbsorb(units)
            }
        }
    }

    /**
     * Returns the stored velocity position divided by size on each axis, packed like size: a
     * position of (300, 200) in a size of (600, 800) gives (0.5, 0.25). A zero size component
     * yields Infinity or NaN on that axis.
     */
    fun computeVelocity(): Long {
        // An unspecified position falls back to the centre of the current size
        val velocity = if ((this.velocity and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            SizeMath.center(size)
        } else {
            this.velocity
        }
        val vx = Float.fromBits((velocity shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
        val vy = Float.fromBits((velocity and 0xFFFFFFFFL).toInt()) / Float.fromBits((size and 0xFFFFFFFFL).toInt())
        val vxBits = vx.toRawBits().toLong()
        val vyBits = vy.toRawBits().toLong()
        // The low half is masked because toLong sign-extends a negative bit pattern, which would
        // otherwise overwrite the x half.
        return (vxBits shl 32) or (vyBits and 0xFFFFFFFFL)
    }

    /**
     * enabled is fixed to true, so each call writes Unit into invalidateState.
     */
    fun invalidate() {
        if (enabled) {
            invalidateState.setValue(Unit)
        }
    }

    /**
     * Feeds a vertical delta into bottomEdgeEffect as a fraction of the height and returns the
     * pixel amount taken. The ratio from the high half of computeVelocity is passed as 1 minus
     * itself. Below SDK 31, onPull is taken to consume everything: a deltaY of 50 in a height of
     * 1000 gives relativeDelta 0.05, pulledDelta -0.05 and a result of 50.
     */
    fun pullTop(delta: Long): Float {
        val velocity = computeVelocity()
        val vy = Float.fromBits((velocity shr 32).toInt())
        val deltaY = Float.fromBits((delta and 0xFFFFFFFFL).toInt())
        val relativeDelta = deltaY / Float.fromBits((size and 0xFFFFFFFFL).toInt())
        val edge = edgeEffects.bottomEdgeEffect()

        val remaining = 1.0f - vy
        val startSdk = Build.VERSION.SDK_INT
        val pulledDelta = if (startSdk >= 31) {
            EdgeEffectApi31.pullDistance(edge, -relativeDelta, remaining)
        } else {
            edge.onPull(-relativeDelta, remaining)
            -relativeDelta
        }
        val unconsumed = if (startSdk >= 31) EdgeEffectApi31.distance(edge) else 0.0f
        // A nonzero remaining distance, possible only on SDK 31 and above, makes the method report
        // the whole delta component as used; otherwise the pulled fraction is scaled back to
        // pixels.
        return if (unconsumed != 0.0f) {
            Float.fromBits((delta and 0xFFFFFFFFL).toInt())
        } else {
            -pulledDelta * Float.fromBits((size and 0xFFFFFFFFL).toInt())
        }
    }

    /**
     * Same scheme as pullTop on the x axis with leftEdgeEffect, but the delta is not negated and
     * the ratio comes from the low half of computeVelocity.
     */
    fun pullLeft(delta: Long): Float {
        val velocity = computeVelocity()
        val vy = Float.fromBits((velocity and 0xFFFFFFFFL).toInt())
        val deltaX = Float.fromBits((delta shr 32).toInt())
        val relativeDelta = deltaX / Float.fromBits((size shr 32).toInt())
        val edge = edgeEffects.leftEdgeEffect()

        val remaining = 1.0f - vy
        val startSdk = Build.VERSION.SDK_INT
        val pulledDelta = if (startSdk >= 31) {
            EdgeEffectApi31.pullDistance(edge, relativeDelta, remaining)
        } else {
            edge.onPull(relativeDelta, remaining)
            relativeDelta
        }
        val unconsumed = if (startSdk >= 31) EdgeEffectApi31.distance(edge) else 0.0f
        return if (unconsumed != 0.0f) {
            Float.fromBits((delta shr 32).toInt())
        } else {
            pulledDelta * Float.fromBits((size shr 32).toInt())
        }
    }

    /**
     * Like pullLeft on rightEdgeEffect, except the delta is negated before the pull and the result
     * negated back, and the ratio is passed as is instead of 1 minus it.
     */
    fun pullRight(delta: Long): Float {
        val velocity = computeVelocity()
        val vy = Float.fromBits((velocity and 0xFFFFFFFFL).toInt())
        val deltaX = Float.fromBits((delta shr 32).toInt())
        val relativeDelta = deltaX / Float.fromBits((size shr 32).toInt())
        val edge = edgeEffects.rightEdgeEffect()

        val startSdk = Build.VERSION.SDK_INT
        val pulledDelta = if (startSdk >= 31) {
            EdgeEffectApi31.pullDistance(edge, -relativeDelta, vy)
        } else {
            edge.onPull(-relativeDelta, vy)
            -relativeDelta
        }
        val unconsumed = if (startSdk >= 31) EdgeEffectApi31.distance(edge) else 0.0f
        return if (unconsumed != 0.0f) {
            Float.fromBits((delta shr 32).toInt())
        } else {
            -pulledDelta * Float.fromBits((size shr 32).toInt())
        }
    }

    /**
     * Like pullTop on topEdgeEffect, with the delta not negated and the ratio passed as is.
     */
    fun pullBottom(delta: Long): Float {
        val velocity = computeVelocity()
        val vy = Float.fromBits((velocity shr 32).toInt())
        val deltaY = Float.fromBits((delta and 0xFFFFFFFFL).toInt())
        val relativeDelta = deltaY / Float.fromBits((size and 0xFFFFFFFFL).toInt())
        val edge = edgeEffects.topEdgeEffect()

        val startSdk = Build.VERSION.SDK_INT
        val pulledDelta = if (startSdk >= 31) {
            EdgeEffectApi31.pullDistance(edge, relativeDelta, vy)
        } else {
            edge.onPull(relativeDelta, vy)
            relativeDelta
        }
        val unconsumed = if (startSdk >= 31) EdgeEffectApi31.distance(edge) else 0.0f
        return if (unconsumed != 0.0f) {
            Float.fromBits((delta and 0xFFFFFFFFL).toInt())
        } else {
            pulledDelta * Float.fromBits((size and 0xFFFFFFFFL).toInt())
        }
    }

    /**
     * Stores the new size and, when it differs, gives the edges whole-pixel dimensions: top and
     * bottom edges get (width, height), side edges get them swapped. Edges are released only when
     * an earlier nonzero size changes, so the first size after 0 leaves them alone.
     */
    fun updateSize(newSize: Long) {
        // Both comparisons must read the old size, so they come before the assignment.
        val sizeWasZero = PackedSize.areEqual(size, 0L)
        val sameSize = PackedSize.areEqual(newSize, size)
        size = newSize

        if (!sameSize) {
            val roundedWidth = MathHelpers.roundToInt(Float.fromBits((newSize shr 32).toInt()))
            val roundedHeight = MathHelpers.roundToInt(Float.fromBits((newSize and 0xFFFFFFFFL).toInt()))
            // Packed as plain ints rather than float bits, matching the int arguments of setSize
            // below.
            val packedSize = (roundedWidth.toLong() shl 32) or (roundedHeight.toLong() and 0xFFFFFFFFL)

            edgeEffects.size = packedSize

            edgeEffects.topEdge?.setSize((packedSize shr 32).toInt(), (packedSize and 0xFFFFFFFFL).toInt())
            edgeEffects.bottomEdge?.setSize((packedSize shr 32).toInt(), (packedSize and 0xFFFFFFFFL).toInt())
            edgeEffects.leftEdge?.setSize((packedSize and 0xFFFFFFFFL).toInt(), (packedSize shr 32).toInt())
            edgeEffects.rightEdge?.setSize((packedSize and 0xFFFFFFFFL).toInt(), (packedSize shr 32).toInt())
            edgeEffects.extraTopEdge?.setSize((packedSize shr 32).toInt(), (packedSize and 0xFFFFFFFFL).toInt())
            edgeEffects.extraBottomEdge?.setSize((packedSize shr 32).toInt(), (packedSize and 0xFFFFFFFFL).toInt())
            edgeEffects.extraLeftEdge?.setSize((packedSize and 0xFFFFFFFFL).toInt(), (packedSize shr 32).toInt())
            edgeEffects.extraRightEdge?.setSize((packedSize and 0xFFFFFFFFL).toInt(), (packedSize shr 32).toInt())
        }

        if (!sizeWasZero && !sameSize) {
            releaseEdges()
        }
    }
}
