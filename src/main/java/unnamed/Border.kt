/*
 * Collects static helpers for a Compose-based Android UI in the companion of an abstract class
 * whose own instance members are six abstract methods. Modifier factories append draw, background
 * and image elements, and the animation and font factories take a mask whose set bits replace
 * arguments with their defaults. A semantics walk starts with the root's bounds as the uncovered
 * area, records each node with the visible part of its touch rect, and cuts out the rects of
 * occluding nodes, so earlier siblings see less area than later ones. The composables all open a
 * restart group, emit layout nodes through the same create-or-reuse sequence and register a
 * restart block; together they build the appearance settings screen from header, dropdown, switch
 * and slider rows. The remaining helpers convert matrices, pack constraints, build Bundles, close
 * resources, walk file trees and scan slot-table groups.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Matrix
import android.graphics.Region
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.Trace
import android.text.InputFilter
import android.util.AttributeSet
import android.util.Size
import android.util.SizeF
import android.view.DragEvent

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

import flare.client.app.R
import flare.client.app.ui.components.FlareComponentsKt
import flare.client.app.ui.components.FlareGlassMenuKt

import java.io.Closeable
import java.io.Serializable
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Holds no instance state. Every shared value and helper lives in the companion object, and
 * subclasses only supply the abstract members declared at the end.
 */
abstract class Border {
    companion object {
        /**
         * Attribute ids for a vector root element. The position of each id in the array is the
         * index to pass when reading a TypedArray obtained with this array, so reordering entries
         * changes which value each index returns.
         */
        @JvmField
        val VECTOR_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )

        /**
         * Group element attributes, indexed by position like the vector array: name at index 0,
         * then pivot, scale, rotation and translation in the listed order.
         */
        @JvmField
        val GROUP_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY
        )

        /**
         * Path element attributes, indexed by position. Name, fill and stroke settings, the three
         * trim values, cap, join, miter limit, both alphas and fill type each have a fixed slot.
         */
        @JvmField
        val PATH_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType
        )

        /**
         * Clip paths read only two values: the name at index 0 and the path data at index 1.
         */
        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        @JvmField
        val CONTENT_BLOCK: ComposableBlock

        @JvmField
        val PROVIDER: ProviderLambda

        @JvmField
        val CALLBACK: CallbackLambda

        /**
         * Read by wrapThemeOverlay. Index 0 is the platform theme attribute and index 1 the app's
         * theme attribute, which is used only when index 0 resolves to no resource.
         */
        @JvmField
        val THEME_ATTRS: IntArray

        /**
         * A single-entry array, so wrapThemeOverlay reads the overlay style id at index 0 of the
         * TypedArray.
         */
        @JvmField
        val THEME_OVERLAY_ATTRS: IntArray

        /**
         * Shared default shape. Background helpers fall back to it when their mask asks for the
         * default, and the rows below use it when no corner needs rounding.
         */
        @JvmField
        val RECT_SHAPE: RectShape

        /**
         * Fallback rect, 10 by 10 at the origin, recorded for a fake semantics node whose parent
         * is missing or not attached.
         */
        @JvmField
        val DEFAULT_BOUNDS: FloatRect

        @JvmField
        val CONFIG: ConfigHolder

        @JvmField
        val LOCK: Any

        /**
         * Assigns every companion field that is not initialised inline, once, when the class is
         * first initialised. All are vals, so every caller shares the same instances, including
         * RECT_SHAPE and DEFAULT_BOUNDS used by the helpers below.
         */
        init {
            val content = ContentLambda(11)
            CONTENT_BLOCK = ComposableBlock(1936199749, false, content)
            PROVIDER = ProviderLambda(2)
            CALLBACK = CallbackLambda(0)
            THEME_ATTRS = intArrayOf(android.R.attr.theme, R.attr.theme)
            THEME_OVERLAY_ATTRS = intArrayOf(R.attr.materialThemeOverlay)
            RECT_SHAPE = RectShape(2)
            DEFAULT_BOUNDS = FloatRect(0.0f, 0.0f, 10.0f, 10.0f)
            CONFIG = ConfigHolder(10)
            LOCK = Any()
        }

        /**
         * Returns the modifier with a DrawElement wrapping block appended after the existing
         * chain; the position at the end of the chain is set by then.
         */
        @JvmStatic
        fun withOnDraw(modifier: UiModifier, block: Func1): UiModifier {
            return modifier.then(DrawElement(block))
        }

        /**
         * Same pattern as withOnDraw, but with a DrawForegroundElement, so callers choose
         * foreground drawing by calling this helper rather than by passing a flag.
         */
        @JvmStatic
        fun withOnDrawForeground(modifier: UiModifier, block: Func1): UiModifier {
            return modifier.then(DrawForegroundElement(block))
        }

        /**
         * Binary search over lines sorted by time; returns the index of [time] or -(insertion point + 1).
         */
        @JvmStatic
        fun binarySearchByTime(time: Int, lines: List<Any?>): Int {
            // Searches the closed range from low to high. An empty list gives high = -1, the loop
            // never runs, and the result is -1, which means insertion point 0.
            var high = lines.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift halves the sum as if it were unsigned, so the midpoint stays
                // correct even when low + high overflows Int.
                val mid = (low + high) ushr 1
                val cmp = ComposeUtils.compareValues((lines[mid] as TimedLine).time, time)
                if (cmp < 0) {
                    low = mid + 1
                    continue
                }
                // An equal time returns at once, so with duplicate times the index found may be
                // any of them, not necessarily the first.
                if (cmp <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // After a miss, low is the insertion point. Example: times 10, 20, 30 and target 25
            // give mid 1 (20 < 25, so low 2), then mid 2 (30 > 25, so high 1). The loop ends with
            // low 2, and the result is -3.
            low++
            return -low
        }

        // Caps the width bounds depending on how many bits the height bounds need.
        @JvmStatic
        fun fitHeightConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Height is settled first, and the width limit follows from it. The size that picks
            // the limit is the clamped max height, or the clamped min height when max is
            // unbounded. Below 8191 the width keeps the full 262142 limit, below 32767 it gets
            // 65534, below 65535 it gets 32766, and otherwise 8190, so a taller height leaves less
            // room for width.
            var widthLimit = 262142
            val min = Math.min(minHeight, 262142)
            val unbounded = Int.MAX_VALUE
            val cappedMax: Int
            // Int.MAX_VALUE marks an unbounded max and is kept as is instead of being clamped to
            // the limit.
            if (maxHeight == Int.MAX_VALUE) {
                cappedMax = Int.MAX_VALUE
            } else {
                cappedMax = Math.min(maxHeight, 262142)
            }
            val size: Int
            if (cappedMax == Int.MAX_VALUE) {
                size = min
            } else {
                size = cappedMax
            }
            if (size >= 8191) {
                if (size < 32767) {
                    widthLimit = 65534
                } else if (size < 65535) {
                    widthLimit = 32766
                } else {
                    if (size >= 262143) {
                        ConstraintsUtil.invalidSize(size)
                        ErrorUtil.fail()
                        return 0L
                    }
                    widthLimit = 8190
                }
            }
            // Example: heights 0..40000 with widths 0..unbounded pick the 32766 limit. The
            // unbounded max width stays Int.MAX_VALUE, the min width becomes min(32766, 0) = 0,
            // and the call packs (0, MAX, 0, 40000).
            val cappedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else unbounded
            return ConstraintsUtil.createConstraints(Math.min(widthLimit, minWidth), cappedMaxWidth, min, cappedMax)
        }

        // Caps the height bounds depending on how many bits the width bounds need.
        @JvmStatic
        fun fitWidthConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Mirror of fitHeightConstraints with the axes swapped. Width is clamped first, and
            // its size decides which of the same four limits caps both height bounds.
            var heightLimit = 262142
            val min = Math.min(minWidth, 262142)
            val unbounded = Int.MAX_VALUE
            val cappedMax: Int
            if (maxWidth == Int.MAX_VALUE) {
                cappedMax = Int.MAX_VALUE
            } else {
                cappedMax = Math.min(maxWidth, 262142)
            }
            val size: Int
            if (cappedMax == Int.MAX_VALUE) {
                size = min
            } else {
                size = cappedMax
            }
            if (size >= 8191) {
                if (size < 32767) {
                    heightLimit = 65534
                } else if (size < 65535) {
                    heightLimit = 32766
                } else {
                    if (size >= 262143) {
                        ConstraintsUtil.invalidSize(size)
                        ErrorUtil.fail()
                        return 0L
                    }
                    heightLimit = 8190
                }
            }
            val cappedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else unbounded
            // Example: widths 100..5000 and heights 0..unbounded give size 5000, which is below
            // 8191. The height limit stays 262142, the unbounded max height is kept, and the
            // result packs (100, 5000, 0, MAX).
            return ConstraintsUtil.createConstraints(min, cappedMax, Math.min(heightLimit, minHeight), cappedMaxHeight)
        }

        /**
         * Folding a single element is one application of operation to the initial value and the
         * element; no other element takes part.
         */
        @JvmStatic
        fun foldNodeElement(element: ContextElement, initial: Any?, operation: Func2): Any? {
            return operation.invoke(initial, element)
        }

        /**
         * Key lookup on a single element. It returns the element itself when its key equals key
         * under ComposeUtils.areEqual, and otherwise null.
         */
        @JvmStatic
        fun findElementByKey(element: ContextElement, key: ContextKey): ContextElement? {
            if (ComposeUtils.areEqual(element.getKey(), key)) {
                return element
            }
            return null
        }

        /**
         * Returns semantics nodes keyed by id, with the root under -1. Each node is paired with
         * the part of its touch rect that occluding nodes visited before it have not taken. A root
         * that is not both attached and placed yields the shared empty map instead of a new one.
         */
        @JvmStatic
        fun getAllUncoveredSemanticsNodes(owner: SemanticsRoot, filter: Func1): MutableIntMap {
            // The trace section is closed in finally, so it also ends on the early return that
            // hands back the collected map.
            Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
            val result: MutableIntMap
            try {
                val root = owner.rootNode()
                val layoutNode = root.layoutNode
                if (layoutNode.isAttached() && layoutNode.isPlaced()) {
                    val bounds = root.boundsInRoot()
                    val nodes = MutableIntMap(48)
                    // The uncovered area starts as the root's bounds. Occluding nodes cut their
                    // rects out of it as the walk goes on, and a non-fake, non-root node that
                    // misses it is not recorded.
                    val remaining = RegionBox(19)
                    remaining.setRect(CoordinateUtil.toIntRect(bounds))
                    // The first RegionBox is scratch space. Each visited node overwrites it with
                    // its own rect and then intersects it with the uncovered area.
                    collectSemanticsNodes(filter, RegionBox(19), remaining, nodes, root, root)
                    return nodes
                }
                result = EmptyIntMaps.EMPTY
            } finally {
                Trace.endSection()
            }
            return result
        }

        /**
         * Walks the descendants of a merging node that a scrolling ancestor clips, testing them
         * against the clip region passed as remaining. Unlike collectSemanticsNodes, it has no
         * root exception and no merge handling, and it falls back to other bounds when a node's
         * touch bounds are empty.
         */
        @JvmStatic
        fun collectChildNodes(
            filter: Func1,
            current: RegionBox,
            remaining: RegionBox,
            nodes: MutableIntMap,
            root: SemanticsItem,
            node: SemanticsItem
        ) {
            val currentRegion = current.region as Region
            val remainingRegion = remaining.region as Region
            val layoutNode = node.layoutNode
            val layoutNode2 = node.layoutNode
            // Once the uncovered area is empty nothing further can be visible, so the node and its
            // subtree are skipped. A fake node still gets an entry through the else branch.
            if (layoutNode.isAttached() && layoutNode2.isPlaced() && !remainingRegion.isEmpty) {
                var bounds = node.touchBounds()
                // Empty touch bounds fall back to the touch node's bounds in root when there is a
                // touch node, and otherwise to the outer coordinator's bounding box in root
                // coordinates.
                if (bounds.isEmpty()) {
                    val touchNode = node.findTouchNode()
                    if (touchNode == null) {
                        val coordinator = layoutNode2.nodeChain.outerCoordinator
                        bounds = CoordinateUtil.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, false)
                    } else {
                        val chainNode = touchNode.getNode()
                        val config = node.config
                        val key = SemanticsKeys.INTERACTIVE
                        val value = config.props.get(key)
                        // Only whether the config holds INTERACTIVE is passed on, as a flag; the
                        // stored value itself is not used.
                        bounds = BoundsUtil.touchBoundsInRoot(chainNode, value != null, false)
                    }
                }
                val rect = CoordinateUtil.toIntRect(bounds)
                current.setRect(rect)
                // Region.op stores the intersection in currentRegion and returns true only when it
                // is non-empty, so a node that is wholly covered or outside the clip is not
                // recorded and its children are not visited.
                if (currentRegion.op(remainingRegion, Region.Op.INTERSECT)) {
                    val id = node.id
                    val key = if (id == root.id) -1 else id
                    val regionBounds = currentRegion.bounds
                    val left = regionBounds.left
                    val top = regionBounds.top
                    val right = regionBounds.right
                    val bottom = regionBounds.bottom
                    val visibleRect = PixelRect(left, top, right, bottom)
                    // The stored rect is the bounding box of the visible part, not the node's full
                    // rect. For example, a node spanning x 0..100 whose left half was already cut
                    // stores x 50..100.
                    nodes.put(key, NodeWithRect(node, visibleRect))
                    val children = SemanticsItem.getChildren(4, node)
                    // Children go from last to first, so an occluding later child cuts its area
                    // before earlier children are tested against it.
                    for (index in children.size - 1 downTo 0) {
                        // A child for which filter returns true is skipped together with its whole
                        // subtree.
                        if (!(filter.invoke(children[index]) as Boolean)) {
                            collectChildNodes(filter, current, remaining, nodes, root, children[index] as SemanticsItem)
                        }
                    }
                    // The cut uses the node's full rect and comes after its children, so the
                    // children are still recorded inside it, while earlier siblings visited later
                    // lose that area.
                    if (occludesSiblings(node)) {
                        remainingRegion.op(rect.left, rect.top, rect.right, rect.bottom, Region.Op.DIFFERENCE)
                        return
                    }
                }
            } else if (node.isFakeNode()) {
                addFakeNode(nodes, root, node)
            }
        }

        /**
         * Records a fake node with its parent's bounds in root, or with DEFAULT_BOUNDS when there
         * is no attached parent. The rect is not intersected with any region and takes no area
         * from one.
         */
        @JvmStatic
        fun addFakeNode(nodes: MutableIntMap, root: SemanticsItem, node: SemanticsItem) {
            val parent = node.parent()
            val parentLayoutNode = parent?.layoutNode
            val bounds = if (parent != null && parentLayoutNode != null && parentLayoutNode.isAttached()) {
                parent.boundsInRoot()
            } else {
                DEFAULT_BOUNDS
            }
            val id = node.id
            // The root id maps to -1 here too, matching the key used by both walks.
            nodes.put(if (id == root.id) -1 else id, NodeWithRect(node, CoordinateUtil.toIntRect(bounds)))
        }

        /**
         * The main walk behind getAllUncoveredSemanticsNodes. A node is visited when it is
         * attached and placed, or is fake, and when some area is still uncovered; the root is
         * visited even when nothing is left. The walk records the visible part of the node's touch
         * rect, recurses into its children from last to first, and then cuts out the node's rect
         * if the node occludes.
         */
        @JvmStatic
        fun collectSemanticsNodes(
            filter: Func1,
            current: RegionBox,
            remaining: RegionBox,
            nodes: MutableIntMap,
            root: SemanticsItem,
            node: SemanticsItem
        ) {
            val rootId = root.id
            val currentRegion = current.region as Region
            val remainingRegion = remaining.region as Region
            val layoutNode = node.layoutNode
            val config = node.config
            val layoutNode2 = node.layoutNode
            var id = node.id
            // 0 means attached and placed; 1 means the node can go on only as a fake node.
            val notPlaced = if (layoutNode.isAttached() && layoutNode2.isPlaced()) 0 else 1
            if ((!remainingRegion.isEmpty || id == rootId) && (notPlaced == 0 || node.isFakeNode())) {
                val rect = CoordinateUtil.toIntRect(node.touchBounds())
                current.setRect(rect)
                // Rewriting the id to -1 gives the root its map key and also marks the root for
                // the empty-intersection branch below.
                if (id == rootId) {
                    id = -1
                }
                if (currentRegion.op(remainingRegion, Region.Op.INTERSECT)) {
                    val regionBounds = currentRegion.bounds
                    val left = regionBounds.left
                    val top = regionBounds.top
                    val right = regionBounds.right
                    val bottom = regionBounds.bottom
                    val visibleRect = PixelRect(left, top, right, bottom)
                    nodes.put(id, NodeWithRect(node, visibleRect))
                    val children = SemanticsItem.getChildren(4, node)
                    var handled = false
                    // A merging node may have children that a scrolling ancestor clips. That case
                    // is handled separately below and sets handled, which skips the normal
                    // recursion.
                    if (config.mergeDescendants) {
                        // Nearest ancestor that scrolls, if any.
                        var scrollParent = node.parent()
                        // Stops at the nearest ancestor whose props hold a vertical or horizontal
                        // scroll key; scrollParent is null when no ancestor scrolls.
                        while (true) {
                            if (scrollParent == null) {
                                break
                            }
                            val props = scrollParent.config.props
                            if (props.containsKey(SemanticsProps.VERTICAL_SCROLL) || props.containsKey(SemanticsProps.HORIZONTAL_SCROLL)) {
                                break
                            }
                            scrollParent = scrollParent.parent()
                        }
                        val clipped: Boolean
                        // Clipped means the node's bounding box in the scroll parent's coordinates
                        // differs from its intersection with the parent's measured rect at the
                        // origin. Example: a parent measured 100 by 200 and a node box from y -20
                        // to 30 intersect to y 0..30, which differs from the box, so the node
                        // counts as clipped.
                        if (scrollParent != null) {
                            val coordinator = node.findCoordinator()?.takeIf { it.isAttached() }
                            val parentCoordinator = scrollParent.findCoordinator()?.takeIf { it.isAttached() }
                            // If either coordinator is missing or not attached, the node is
                            // treated as unclipped.
                            if (coordinator != null && parentCoordinator != null) {
                                val bounds = parentCoordinator.localBoundingBoxOf(coordinator, false)
                                clipped = bounds != bounds.intersect(
                                    GeometryUtil.rectFrom(0L, ValueUtil.toSize(parentCoordinator.measuredSize))
                                )
                            } else {
                                clipped = false
                            }
                        } else {
                            clipped = false
                        }
                        // Children of a clipped merging node are tested through collectChildNodes
                        // against a clip region built from this node's bounds, each with a fresh
                        // scratch box. Their occlusion cuts that clip region, not the shared
                        // uncovered area.
                        if (clipped) {
                            val clipRegion = RegionBox(19)
                            val touchNode = node.findTouchNode()
                            val bounds: FloatRect
                            // The clip bounds come from the touch node when there is one, and
                            // otherwise from the outer coordinator's box in root, whatever
                            // touchBounds returned.
                            if (touchNode == null) {
                                val coordinator = layoutNode2.nodeChain.outerCoordinator
                                bounds = CoordinateUtil.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, false)
                            } else {
                                val chainNode = touchNode.getNode()
                                val key = SemanticsKeys.INTERACTIVE
                                val value = config.props.get(key)
                                bounds = BoundsUtil.touchBoundsInRoot(chainNode, value != null, false)
                            }
                            clipRegion.setRect(CoordinateUtil.toIntRect(bounds))
                            for (index in children.size - 1 downTo 0) {
                                if (!(filter.invoke(children[index]) as Boolean)) {
                                    val child = children[index] as SemanticsItem
                                    collectChildNodes(filter, RegionBox(19), clipRegion, nodes, root, child)
                                }
                            }
                            handled = true
                        }
                    }
                    // In the unclipped case the children share current and remaining with this
                    // call, so a later sibling's cut is seen by earlier siblings.
                    if (!handled) {
                        for (index in children.size - 1 downTo 0) {
                            if (!(filter.invoke(children[index]) as Boolean)) {
                                collectSemanticsNodes(filter, current, remaining, nodes, root, children[index] as SemanticsItem)
                            }
                        }
                    }
                    // As in collectChildNodes, the full rect is cut only after the children have
                    // been recorded.
                    if (occludesSiblings(node)) {
                        remainingRegion.op(rect.left, rect.top, rect.right, rect.bottom, Region.Op.DIFFERENCE)
                        return
                    }
                } else {
                    // With an empty intersection, a fake node still gets its parent-based entry.
                    if (node.isFakeNode()) {
                        addFakeNode(nodes, root, node)
                        return
                    }
                    // The root is recorded even when it intersects nothing, so the map from
                    // getAllUncoveredSemanticsNodes holds key -1 whenever the root is attached and
                    // placed; its rect is then the bounds of the empty region.
                    if (id == -1) {
                        val regionBounds = currentRegion.bounds
                        val left = regionBounds.left
                        val top = regionBounds.top
                        val right = regionBounds.right
                        val bottom = regionBounds.bottom
                        val visibleRect = PixelRect(left, top, right, bottom)
                        nodes.put(id, NodeWithRect(node, visibleRect))
                    }
                }
            }
        }

        /**
         * Reads the debug.layout system property through reflection on
         * android.os.SystemProperties. The class and its getBoolean method are cached in
         * ComposeHostView's fields after the first successful lookup, so later calls only invoke
         * the method. Any exception, such as a missing class or method or denied access, gives
         * false.
         */
        @JvmStatic
        fun isDebugLayoutEnabled(): Boolean {
            try {
                if (ComposeHostView.systemPropertiesClass == null) {
                    ComposeHostView.systemPropertiesClass = Class.forName("android.os.SystemProperties")
                }
                val method: Method? = ComposeHostView.getBooleanMethod
                if (method == null) {
                    val propertiesClass = ComposeHostView.systemPropertiesClass
                    ComposeHostView.getBooleanMethod = propertiesClass?.getDeclaredMethod(
                        "getBoolean",
                        String::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                }
                val getBoolean = ComposeHostView.getBooleanMethod
                val result: Any? = getBoolean?.invoke(null, "debug.layout", false)
                // Only a Boolean true result counts; null, false or any other type gives false.
                return ComposeUtils.areEqual(if (result is Boolean) result else null, true)
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * Packs the drag position into one Long, with the raw float bits of x in the high 32 bits
         * and those of y in the low 32.
         */
        @JvmStatic
        fun dragEventPosition(event: DropEvent): Long {
            val dragEvent = event.dragEvent as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // The y bits are masked because toLong sign-extends. A negative y has its sign bit
            // set, and without the mask the extended ones would overwrite x in the high half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * The factories that take a mask follow one rule: a set bit replaces the matching argument
         * with its default. Here bit 2 turns repeatMode into Restart, and the start offset is
         * always 0.
         */
        @JvmStatic
        fun infiniteRepeatable(animation: DurationAnimSpec, repeatMode: RepeatKind, mask: Int): RepeatableSpec {
            val mode = if ((mask and 2) != 0) RepeatKind.Restart else repeatMode
            return RepeatableSpec(animation, mode, 0L)
        }

        /**
         * A node with no coordinator is not treated as transparent. HIDDEN or INVISIBLE in its
         * props is enough on its own.
         */
        @JvmStatic
        fun isHiddenOrTransparent(node: SemanticsItem): Boolean {
            val coordinator = node.findCoordinator()
            val props = node.config.props
            return (coordinator?.isTransparent() ?: false) ||
                props.containsKey(SemanticsProps.HIDDEN) ||
                props.containsKey(SemanticsProps.INVISIBLE)
        }

        /**
         * Decides whether a node's rect is cut from the uncovered area. Hidden or transparent
         * nodes never occlude, merging nodes otherwise do, and other nodes occlude only when some
         * key in their props has accessibilityImportant set.
         */
        @JvmStatic
        fun occludesSiblings(node: SemanticsItem): Boolean {
            if (!isHiddenOrTransparent(node)) {
                val config = node.config
                if (!config.mergeDescendants) {
                    val props = config.props
                    val keys = props.keys
                    val metadata = props.metadata
                    // The props metadata is read as groups of eight control bytes, one Long per
                    // group. lastIndex is the last group scanned, and metadata with fewer than two
                    // words leaves nothing to scan, so the result is false.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        // Scan the occupied slots of the property map.
                        while (true) {
                            var slot = metadata[group]
                            // For each byte, the test keeps the top bit only when the next bit is
                            // clear. A group is skipped just when all eight bytes pass, so any
                            // group holding another byte is scanned.
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for lastIndex
                                // itself. With group - lastIndex negative, its inverse is
                                // non-negative and the unsigned shift gives 0; at zero the inverse
                                // is -1 and the shift gives 1.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    // Bytes below 128 mark occupied slots, whose key is read from
                                    // keys at group * 8 + offset. For example, offset 3 in group 2
                                    // reads keys[19].
                                    if ((0xffL and slot) < 128L) {
                                        val index = (group shl 3) + offset
                                        val key = keys[index]
                                        if ((key as SemanticsKey).accessibilityImportant) {
                                            return true
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // A group scanned with fewer than eight slots is the last one, so
                                // finding no important key there ends the scan with false.
                                if (count != 8) {
                                    return false
                                }
                            }
                            if (group == lastIndex) {
                                return false
                            }
                            group++
                        }
                    }
                    return false
                }
                return true
            }
            return false
        }

        /**
         * Runs block against a fresh SpecBuilder and then wraps that builder, so whatever block
         * set on it before returning is what the BuiltSpec receives.
         */
        @JvmStatic
        fun buildSpec(block: Func1): BuiltSpec {
            val builder = SpecBuilder()
            block.invoke(builder)
            return BuiltSpec(builder)
        }

        /**
         * Removes a key from a single element: the result is the empty context when the element's
         * own key matches, and otherwise the element unchanged.
         */
        @JvmStatic
        fun findElementOrNull(element: ContextElement, key: ContextKey): ContextSet {
            return if (ComposeUtils.areEqual(element.getKey(), key)) EmptyContext.INSTANCE else element
        }

        @JvmStatic
        fun withImageFill(
            modifier: UiModifier,
            painter: ImagePainter,
            alignment: Align,
            contentScale: Scaling,
            alpha: Float,
            colorFilter: TintFilter?,
            mask: Int
        ): UiModifier {
            val align = if ((mask and 4) != 0) Alignments.CENTER else alignment
            val opacity = if ((mask and 0x10) != 0) 1.0f else alpha
            return modifier.then(PainterNodeElement(painter, align, contentScale, opacity, colorFilter))
        }

        /**
         * Combining with the empty context returns element as is. Otherwise other is folded with
         * element as the starting value, and ContextPlusLambda handles each step.
         */
        @JvmStatic
        fun foldElements(element: ContextElement, other: ContextSet): ContextSet {
            if (other === EmptyContext.INSTANCE) {
                return element
            }
            return other.fold(element, ContextPlusLambda(2)) as ContextSet
        }

        /**
         * A FailedResult is turned into RuntimeUtil.failure of its cause; any other value, null
         * included, is returned unchanged.
         */
        @JvmStatic
        fun recoverResult(value: Any?): Any? {
            return if (value is FailedResult) RuntimeUtil.failure(value.cause) else value
        }

        /**
         * The slot is cleared before the comparison, so it stays cleared even when the check
         * fails. Identity, not equality, decides the match, and a mismatch goes to
         * RuntimeErrors.fail with both values in the message.
         */
        @JvmStatic
        fun removeSlotChecked(editor: SlotEditor, index: Int, expected: Any?) {
            val dataIndex = editor.dataIndex(index)
            val slots = editor.slots
            val previous = slots[dataIndex]
            slots[dataIndex] = ComposerConsts.EMPTY
            if (expected === previous) {
                return
            }
            RuntimeErrors.fail("Slot table is out of sync (expected $expected, got $previous)")
        }

        /**
         * Wraps animation with a start offset of 0.
         */
        @JvmStatic
        fun offsetSpec(animation: TweenConfig): InfiniteConfig {
            return InfiniteConfig(animation, 0L)
        }

        /**
         * Virtual layout nodes are skipped. For any other node the owner must be a
         * ComposeHostView, or the cast throws; when it has a content-capture helper, a
         * NodeChangeTask is put in the helper's pending map under the node's semantics id.
         */
        @JvmStatic
        fun invalidateNode(node: DelegateNode) {
            val layoutNode = requireLayoutNode(node)
            if (!layoutNode.isVirtual) {
                val helper = (OwnerUtil.requireOwner(layoutNode) as ComposeHostView).contentCaptureHelper
                if (helper != null) {
                    helper.manager.pending.put(layoutNode.semanticsId, NodeChangeTask(helper, layoutNode))
                }
            }
        }

        /**
         * The size is packed with width in the high 32 bits and height in the low 32, so a 640 by
         * 480 bitmap puts 640 in the high half and 480 in the low. filterQuality is set after
         * construction.
         */
        @JvmStatic
        fun bitmapPainter(image: AndroidImage, filterQuality: Int): BitmapImagePainter {
            val bitmap = image.bitmap
            val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
            val painter = BitmapImagePainter(image, size)
            painter.filterQuality = filterQuality
            return painter
        }

        /**
         * The node must be attached to a coordinator, or the !! throws. When the node is its
         * coordinator's tail and kind includes layout, the coordinator it wraps is returned
         * instead, and that one must exist.
         */
        @JvmStatic
        fun requireCoordinator(node: DelegateNode, kind: Int): Coordinator {
            val coordinator = node.getNode().`getCoordinator$ui`()!!
            if (coordinator.tail() !== node || !NodeKinds.includesLayout(kind)) {
                return coordinator
            }
            return coordinator.wrapped!!
        }

        /**
         * Composable: a padded card with rounded bottom corners holding a lazy row of eleven theme
         * names spaced 10 apart. The changed bits for selected sit in the 0xe slot and those for
         * onSelect in the 0x70 slot; 4 or 32 means changed, and 2 or 16 means the same.
         */
        @JvmStatic
        fun themePicker(selected: String, onSelect: Func1, composer: ComposerApi, changed: Int) {
            val c = composer as ComposerState
            c.startRestartGroup(-1469576366)
            val dirty = (if (c.changed(selected)) 4 else 2) or changed or (if (c.changedInstance(onSelect)) 32 else 16)
            // The second argument is false only when both slots read the same, which is the
            // pattern 18 = 2 | 16 under mask 0x13. Bit 0 is passed separately.
            if (c.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val colors = c.consume(ThemeLocals.COLORS) as FlareColors
                val themes = CollectionUtil.listOf(
                    arrayOf(
                        "material_you", "green", "purple", "red", "pink", "orange", "indigo", "cyan",
                        "amber", "violet", "teal"
                    )
                )
                val background = ColorUtil.withAlpha(colors.surface, 0.85f)
                val modifier = Layouts.padding(
                    withBackgroundColor(
                        Sizing.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f),
                        background,
                        Shapes.roundedCorners(0.0f, 0.0f, 20.0f, 20.0f, 3)
                    ),
                    16.0f
                )
                val policy = ColumnLayouts.columnMeasurePolicy(Layouts.ARRANGE_TOP, Alignments.START, c, 0)
                val hash = java.lang.Long.hashCode(c.compoundKeyHash)
                val locals = c.currentLocalMap()
                val materialized = ModifierUtil.materializeModifier(c, modifier)
                val factory = UiNodeSetters.CONSTRUCTOR
                // Node emission pattern used throughout: start a reusable node, create it from the
                // factory while inserting or reuse the existing one otherwise, apply the measure
                // policy, locals, compound key and modifier through the setters, emit the
                // children, and close with end(true).
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MEASURE_POLICY, policy)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_LOCAL_MAP, locals)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_COMPOSITE_KEY, hash)
                RuntimeUtil.applyHashSetter(c, UiNodeSetters.SET_HASH_APPLIER)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MODIFIER, materialized)
                val arrangement = SpacedArrangement(10.0f, true, SharedLambdas(2))
                // The content lambda is rebuilt when selected or onSelect is flagged changed or
                // the colors object differs from the stored one; otherwise the remembered lambda
                // is reused.
                val invalid = ((dirty and 0xe) == 4) or c.changed(colors) or ((dirty and 0x70) == 32)
                var content = c.rememberedValue()
                if (invalid || content === ComposerConsts.EMPTY) {
                    content = ThemePickerContent(themes, selected, colors, onSelect)
                    c.updateRememberedValue(content)
                }
                UiFunctions.lazyRow(null, null, null, arrangement, null, null, false, null, content as Func1, c, 24576)
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            // When the composer returns a scope, its block is set to re-run this function with the
            // same arguments, which lets the function recompose on its own.
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(selected, changed, 19, onSelect)
            }
        }

        /**
         * Makes two checks in order. First the modifier node must be attached, then its layout
         * coordinator from requireCoordinator with kind 2 must be attached; each failure goes to
         * Checks.illegalState with its own message.
         */
        @JvmStatic
        fun requireLayoutCoordinates(node: DelegateNode): Coordinator {
            if (!node.getNode().isAttached()) {
                Checks.illegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val coordinator = requireCoordinator(node, 2)
            if (!coordinator.isAttached()) {
                Checks.illegalState("LayoutCoordinates is not attached.")
            }
            return coordinator
        }

        /**
         * Emits a divider with all its parameters left at their defaults (mask 7); the only input
         * is the changed flags.
         */
        @JvmStatic
        fun settingsDivider(composer: ComposerApi, changed: Int) {
            val c = composer as ComposerState
            c.startRestartGroup(1100353880)
            if (c.shouldExecute(changed and 1, changed != 0)) {
                FlareComponentsKt.FlareDivider_6a0pyJM(null, false, 0.0f, c, 0, 7)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = DividerRestart(changed)
            }
        }

        /**
         * Throws the exception built by Exceptions.illegalStateException when the modifier node
         * has no coordinator; otherwise returns that coordinator's layout node.
         */
        @JvmStatic
        fun requireLayoutNode(node: DelegateNode): TreeNode {
            val coordinator = node.getNode().`getCoordinator$ui`()
            if (coordinator == null) {
                throw Exceptions.illegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            }
            return coordinator.layoutNode
        }

        /**
         * Bit 2 of mask replaces weight with NORMAL, and each call gets a fresh FontSettings.
         */
        @JvmStatic
        fun resourceFont(resId: Int, weight: FontWeightValue, mask: Int): ResFont {
            val fontWeight = if ((mask and 2) != 0) FontWeightValue.NORMAL else weight
            return ResFont(resId, fontWeight, FontSettings())
        }

        /**
         * Same attachment rule as requireLayoutNode, and the layout node must also have an owner.
         */
        @JvmStatic
        fun requireOwner(node: DelegateNode): NodeOwner {
            val owner = requireLayoutNode(node).owner
            if (owner == null) {
                throw Exceptions.illegalStateException("This node does not have an owner.")
            }
            return owner
        }

        /**
         * Composable settings row: a 64 dp full-width row with the title on the left and either
         * custom trailing content or the value text with an arrow, with a glass menu of items
         * under it. defaults marks parameters left at their defaults: 0x8 turns onClick into a
         * remembered no-op, 0x10 makes items null, 0x20 makes enabled true, 0x40 makes roundTop
         * false, 0x100 makes haze null and 0x200 makes trailing null. title, value, valueColor and
         * roundBottom have no default.
         */
        @JvmStatic
        fun settingsDropdownRow(
            title: String,
            value: String,
            valueColor: Long,
            onClick: Func0?,
            items: List<Any?>?,
            enabled: Boolean,
            roundTop: Boolean,
            roundBottom: Boolean,
            hazeState: HazeState?,
            trailing: Func2?,
            composer: ComposerApi,
            changed: Int,
            defaults: Int
        ) {
            val c = composer as ComposerState
            c.startRestartGroup(538074991)
            var dirty: Int
            // Each parameter has a slot in dirty. A slot the caller already filled is kept as
            // given, and only empty slots are compared against the composer's stored value.
            if ((changed and 6) == 0) {
                dirty = (if (c.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(value)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedLong(valueColor)) 256 else 128)
            }
            val noClick = defaults and 8
            // A defaulted parameter gets both bits of its slot set, so the later tests for the
            // changed pattern do not match it and its argument is not compared.
            if (noClick != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changedInstance(onClick)) 2048 else 1024)
            }
            val noItems = defaults and 0x10
            var itemList = items
            if (noItems != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changedInstance(items)) 16384 else 8192)
            }
            val noEnabled = defaults and 0x20
            var isEnabled = enabled
            if (noEnabled != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (c.changedBool(enabled)) 131072 else 65536)
            }
            val noRoundTop = defaults and 0x40
            var topRounded = roundTop
            if (noRoundTop != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (c.changedBool(roundTop)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (c.changedBool(roundBottom)) 8388608 else 4194304)
            }
            val noHaze = defaults and 0x100
            if (noHaze != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (c.changed(hazeState)) 67108864 else 33554432)
            }
            val noTrailing = defaults and 0x200
            if (noTrailing != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (c.changedInstance(trailing)) 536870912 else 268435456)
            }
            val clickAction: Func0?
            val trailingContent: Func2?
            val haze: HazeState?
            if (c.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                val empty = ComposerConsts.EMPTY
                // The default click action is remembered once per call position, so the same no-op
                // instance is reused across recompositions.
                if (noClick != 0) {
                    var remembered = c.rememberedValue()
                    if (remembered === empty) {
                        remembered = NoOpLambda(9)
                        c.updateRememberedValue(remembered)
                    }
                    clickAction = remembered as Func0
                } else {
                    clickAction = onClick
                }
                itemList = if (noItems != 0) null else itemList
                if (noEnabled != 0) {
                    isEnabled = true
                }
                if (noRoundTop != 0) {
                    topRounded = false
                }
                if (noHaze != 0) {
                    haze = null
                } else {
                    haze = hazeState
                }
                trailingContent = if (noTrailing != 0) null else trailing
                val colors = c.consume(ThemeLocals.COLORS) as FlareColors
                val background = ColorUtil.withAlpha(colors.surface, 0.85f)
                // Menu open state, remembered per call position and starting false. The click
                // lambda, the dismiss lambda and the menu all share it.
                var expandedState = c.rememberedValue()
                if (expandedState === empty) {
                    expandedState = ValueUtil.mutableStateOf(false)
                    c.updateRememberedValue(expandedState)
                }
                val expanded = expandedState as MutableValue
                val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.TOP_START, false)
                val hash = java.lang.Long.hashCode(c.compoundKeyHash)
                val locals = c.currentLocalMap()
                val base = EmptyModifier.INSTANCE
                val materialized = ModifierUtil.materializeModifier(c, base)
                val factory = UiNodeSetters.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
                RuntimeUtil.setProperty(c, setMeasurePolicy, boxPolicy)
                val setLocalMap = UiNodeSetters.SET_LOCAL_MAP
                RuntimeUtil.setProperty(c, setLocalMap, locals)
                val setCompositeKey = UiNodeSetters.SET_COMPOSITE_KEY
                RuntimeUtil.setProperty(c, setCompositeKey, hash)
                val setHashApplier = UiNodeSetters.SET_HASH_APPLIER
                RuntimeUtil.applyHashSetter(c, setHashApplier)
                val setModifier = UiNodeSetters.SET_MODIFIER
                RuntimeUtil.setProperty(c, setModifier, materialized)
                // A disabled row draws at half alpha, and the click modifier also receives
                // isEnabled.
                val rowModifier = DrawUtil.alpha(
                    Sizing.height(Sizing.fillMaxWidth(base, 1.0f), 64.0f),
                    if (isEnabled) 1.0f else 0.5f
                )
                val shape: OutlineShape
                // The shape follows the flags: both set rounds every corner by 20 dp, only
                // roundTop rounds the top two, only roundBottom rounds the bottom two, and neither
                // gives RECT_SHAPE.
                if (topRounded && roundBottom) {
                    shape = Shapes.rounded(20.0f)
                } else if (topRounded) {
                    shape = Shapes.roundedCorners(20.0f, 20.0f, 0.0f, 0.0f, 12)
                } else {
                    shape = if (roundBottom) Shapes.roundedCorners(0.0f, 0.0f, 20.0f, 20.0f, 3) else RECT_SHAPE
                }
                val backgroundModifier = withBackgroundColor(rowModifier, background, shape)
                // The click lambda is rebuilt when the items instance changes or onClick is
                // flagged changed. It captures items, the click action and the open state.
                val clickChanged = c.changedInstance(itemList) or ((dirty and 0x1c00) == 2048)
                var toggle = c.rememberedValue()
                if (clickChanged || toggle === empty) {
                    toggle = ClickLambda(itemList, clickAction, expanded, 1)
                    c.updateRememberedValue(toggle)
                }
                val paddedModifier = Layouts.paddingSymmetric(
                    Clickables.clickable(backgroundModifier, isEnabled, null, toggle as Func0, 14),
                    16.0f,
                    0.0f,
                    2
                )
                val centerVertically = Alignments.CENTER_VERTICALLY
                val arrangeStart = Layouts.ARRANGE_START
                val rowPolicy = RowLayouts.rowMeasurePolicy(arrangeStart, centerVertically, c, 48)
                val rowHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val rowLocals = c.currentLocalMap()
                val rowMaterialized = ModifierUtil.materializeModifier(c, paddedModifier)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, setMeasurePolicy, rowPolicy)
                RuntimeUtil.setProperty(c, setLocalMap, rowLocals)
                NodeUpdates.applyCompositeKey(rowHash, c, setCompositeKey, c, setHashApplier)
                RuntimeUtil.setProperty(c, setModifier, rowMaterialized)
                val geologicaRegular = FlareComponentsKt.getGeologicaRegular()
                val titleSize = Units.sp(16)
                val titleColor = colors.textPrimary
                Texts.basicText(
                    title, WeightElement(1.0f, true), titleColor, titleSize, null, geologicaRegular, 0L, null, 0L, 0,
                    false, 0, 0, null, c, (dirty and 0xe) or 0xc06000, 0, 261992
                )
                val trailingPolicy = BoxLayouts.boxMeasurePolicy(Alignments.CENTER_END, false)
                val trailingHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val trailingLocals = c.currentLocalMap()
                val trailingMaterialized = ModifierUtil.materializeModifier(c, base)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, setMeasurePolicy, trailingPolicy)
                RuntimeUtil.setProperty(c, setLocalMap, trailingLocals)
                NodeUpdates.applyCompositeKey(trailingHash, c, setCompositeKey, c, setHashApplier)
                RuntimeUtil.setProperty(c, setModifier, trailingMaterialized)
                // Custom trailing content replaces the value text and the arrow entirely; its
                // changed bits are shifted down from the trailing slot.
                if (trailingContent != null) {
                    c.startReplaceGroup(304703914)
                    trailingContent.invoke(c, (dirty shr 27) and 0xe)
                    c.end(false)
                } else {
                    c.startReplaceGroup(304788916)
                    val valuePolicy = RowLayouts.rowMeasurePolicy(arrangeStart, centerVertically, c, 48)
                    val valueHash = java.lang.Long.hashCode(c.compoundKeyHash)
                    val valueLocals = c.currentLocalMap()
                    val valueMaterialized = ModifierUtil.materializeModifier(c, base)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    RuntimeUtil.setProperty(c, setMeasurePolicy, valuePolicy)
                    RuntimeUtil.setProperty(c, setLocalMap, valueLocals)
                    NodeUpdates.applyCompositeKey(valueHash, c, setCompositeKey, c, setHashApplier)
                    RuntimeUtil.setProperty(c, setModifier, valueMaterialized)
                    val geologicaMedium = FlareComponentsKt.getGeologicaMedium()
                    val valueSize = Units.sp(16)
                    // When the row is disabled, the value uses textSecondary instead of
                    // valueColor.
                    val valueTextColor = if (isEnabled) valueColor else colors.textSecondary
                    Texts.basicText(
                        value, Layouts.paddingSides(base, 0.0f, 0.0f, 4.0f, 0.0f, 11), valueTextColor, valueSize, null,
                        geologicaMedium, 0L, null, 0L, 0, false, 0, 0, null, c, ((dirty shr 3) and 0xe) or 0xc06030, 0,
                        261992
                    )
                    val arrow = DrawableResources.painterResource(R.drawable.ic_arrow_right, c, 0)
                    val arrowTint = colors.textSecondary
                    IconViews.icon(arrow, null, Sizing.size(base, 18.0f), arrowTint, c, ImagePainter.`$stable` or 0x1b0, 0)
                    c.end(true)
                    c.end(false)
                }
                c.end(true)
                c.end(true)
                // Each branch opens a replace group with its own key, so the menu and its
                // remembered dismiss lambda sit in a group that exists only while items is
                // non-null.
                if (itemList != null) {
                    c.startReplaceGroup(1479254023)
                    val isExpanded = expanded.getValue() as Boolean
                    var dismiss = c.rememberedValue()
                    if (dismiss === empty) {
                        dismiss = DismissLambda(expanded, 24)
                        c.updateRememberedValue(dismiss)
                    }
                    FlareGlassMenuKt.FlareGlassMenu_X4VTZSQ(
                        isExpanded, dismiss as Func0, itemList, haze, null, null, 0L, Alignments.TOP_END,
                        c, ((dirty shr 6) and 0x380) or 0xc00030 or ((dirty shr 15) and 0x1c00), 112
                    )
                    c.end(false)
                } else {
                    c.startReplaceGroup(1479517337)
                    c.end(false)
                }
                c.end(true)
            } else {
                // When the body is skipped, the restart block keeps the raw arguments. itemList,
                // isEnabled and topRounded were initialised from the parameters, so they also hold
                // the values as passed.
                c.skipToGroupEnd()
                clickAction = onClick
                haze = hazeState
                trailingContent = trailing
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = DropdownRowRestart(
                    title, value, valueColor, clickAction, itemList, isEnabled, topRounded, roundBottom, haze,
                    trailingContent, changed, defaults
                )
            }
        }

        /**
         * Only the title's slot is checked. The body is skipped when it reads the same (2 under
         * mask 3) and bit 0 is clear.
         */
        @JvmStatic
        fun settingsHeader(title: String, composer: ComposerApi, changed: Int) {
            val c = composer as ComposerState
            c.startRestartGroup(185987050)
            val dirty = (if (c.changed(title)) 4 else 2) or changed
            if (c.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                FlareComponentsKt.FlareSectionHeader(title, c, dirty and 0xe)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = HeaderRestart(changed, 27, title)
            }
        }

        /**
         * Composable 64 dp row with a title and a glass switch. The background rounds its bottom
         * corners only when roundBottom is set.
         */
        @JvmStatic
        fun settingsSwitchRow(
            title: String,
            checked: Boolean,
            accentColor: Long,
            onCheckedChange: Func1,
            active: Boolean,
            roundBottom: Boolean,
            composer: ComposerApi,
            changed: Int
        ) {
            val c = composer as ComposerState
            c.startRestartGroup(-1188872115)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (c.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedBool(checked)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedLong(accentColor)) 256 else 128)
            }
            // The slot after onCheckedChange is forced to both bits (0x6000) and is never
            // compared; active and roundBottom fill the next two slots.
            var dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (c.changedInstance(onCheckedChange)) 2048 else 1024) else dirty) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (c.changedBool(active)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or (if (c.changedBool(roundBottom)) 1048576 else 524288)
            }
            // Skips the body unless some slot under mask 0x92493 differs from the same pattern
            // 599186 or bit 0 is set.
            if (c.shouldExecute(dirty2 and 1, (0x92493 and dirty2) != 599186)) {
                val colors = c.consume(ThemeLocals.COLORS) as FlareColors
                val background = ColorUtil.withAlpha(colors.surface, 0.85f)
                val modifier = Layouts.paddingSymmetric(
                    withBackgroundColor(
                        Sizing.height(Sizing.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 64.0f),
                        background,
                        if (roundBottom) Shapes.roundedCorners(0.0f, 0.0f, 20.0f, 20.0f, 3) else RECT_SHAPE
                    ),
                    16.0f,
                    0.0f,
                    2
                )
                val centerVertically = Alignments.CENTER_VERTICALLY
                val rowPolicy = RowLayouts.rowMeasurePolicy(Layouts.ARRANGE_START, centerVertically, c, 48)
                val hash = java.lang.Long.hashCode(c.compoundKeyHash)
                val locals = c.currentLocalMap()
                val materialized = ModifierUtil.materializeModifier(c, modifier)
                val factory = UiNodeSetters.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_LOCAL_MAP, locals)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_COMPOSITE_KEY, hash)
                RuntimeUtil.applyHashSetter(c, UiNodeSetters.SET_HASH_APPLIER)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MODIFIER, materialized)
                val geologicaRegular = FlareComponentsKt.getGeologicaRegular()
                val titleSize = Units.sp(16)
                val titleColor = colors.textPrimary
                Texts.basicText(
                    title, WeightElement(1.0f, true), titleColor, titleSize, null, geologicaRegular, 0L, null, 0L, 0,
                    false, 0, 0, null, c, (dirty2 and 0xe) or 0xc06000, 0, 261992
                )
                // The shifts move the flags for checked, onCheckedChange and accentColor into the
                // first three slots of the switch call, in that order.
                FlareComponentsKt.FlareGlassSwitch_FNF3uiM(
                    checked, onCheckedChange, accentColor, c,
                    (dirty2 and 0x380) or (((dirty2 shr 3) and 0xe) or ((dirty2 shr 6) and 0x70)), 0
                )
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = SwitchRowRestart(title, checked, accentColor, onCheckedChange, active, roundBottom, changed)
            }
        }

        // Loads a column-major 4x4 matrix into an android Matrix, restoring the array afterwards.
        @JvmStatic
        fun setAndroidMatrix(matrix: Matrix, values: FloatArray) {
            // values must hold at least 16 floats. The 4x4 entries at 0, 4, 12 and 1, 5, 13 and 3,
            // 7, 15 become the rows of Android's 3x3 matrix, dropping the z row and column. For
            // example, a translation stored at 12 and 13 lands in Android's translate slots 2 and
            // 5.
            val v0 = values[0]
            val v1 = values[1]
            val v2 = values[2]
            val v3 = values[3]
            val v4 = values[4]
            val v5 = values[5]
            val v6 = values[6]
            val v7 = values[7]
            val v8 = values[8]
            val v12 = values[12]
            val v13 = values[13]
            val v15 = values[15]
            // The first nine entries are overwritten in place so that setValues can read them, so
            // nothing else may read this array until the restore below finishes.
            values[0] = v0
            values[1] = v4
            values[2] = v12
            values[3] = v1
            values[4] = v5
            values[5] = v13
            values[6] = v3
            values[7] = v7
            values[8] = v15
            matrix.setValues(values)
            // Only entries 0 to 8 were touched, so only they are put back; entries 9 to 15 never
            // change.
            values[0] = v0
            values[1] = v1
            values[2] = v2
            values[3] = v3
            values[4] = v4
            values[5] = v5
            values[6] = v6
            values[7] = v7
            values[8] = v8
        }

        /**
         * Composable slider for a speed between 0.1 and 4.0: a label row with the value to two
         * decimals, then a 32 dp track drawn on a canvas. Pointer input turns positions into
         * values, the measured track size feeds that calculation, and the dragging flag animates a
         * glow.
         */
        @JvmStatic
        fun speedSlider(value: Float, accentColor: Long, onValueChange: Func1, composer: ComposerApi, changed: Int) {
            val c = composer as ComposerState
            c.startRestartGroup(98432701)
            val dirty = changed or (if (c.changedFloat(value)) 4 else 2) or (if (c.changedLong(accentColor)) 32 else 16) or
                (if (c.changedInstance(onValueChange)) 256 else 128)
            if (c.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val colors = c.consume(ThemeLocals.COLORS) as FlareColors
                val background = ColorUtil.withAlpha(colors.surface, 0.85f)
                val trackColor = ColorUtil.withAlpha(colors.textSecondary, 0.2f)
                val density = c.consume(CompositionLocals.DENSITY) as ScreenDensity
                // The thumb, inner thumb and track sizes are converted from dp to pixels with the
                // current density, so they follow the screen density.
                val thumbSize = density.toPx(35.0f)
                val thumbInnerSize = density.toPx(22.0f)
                val trackHeight = density.toPx(12.0f)
                var sizeState = c.rememberedValue()
                val empty = ComposerConsts.EMPTY
                if (sizeState === empty) {
                    // The track size starts at 0 and is set by the size callback. Until then
                    // updateSliderValue sees no room and sends no value.
                    sizeState = ValueUtil.mutableStateOf(PackedSize(0L))
                    c.updateRememberedValue(sizeState)
                }
                val trackSize = sizeState as MutableValue
                var dragState = c.rememberedValue()
                if (dragState === empty) {
                    dragState = ValueUtil.mutableStateOf(false)
                    c.updateRememberedValue(dragState)
                }
                val dragging = dragState as MutableValue
                val range = FloatSpan(0.1f, 4.0f)
                // Fraction of the range. Value 2.05 gives (2.05 - 0.1) / 3.9 = 0.5, and values
                // outside the range clamp to 0 or 1.
                val fraction = UiFunctions.coerceIn((value - 0.1f) / 3.9f, 0.0f, 1.0f)
                val glowTarget: Float
                if (dragging.getValue() as Boolean) {
                    glowTarget = 1.0f
                } else {
                    glowTarget = 0.0f
                }
                // The glow moves toward 1 while dragging and back to 0 afterwards, over 200 ms.
                // Mask 6 in the tween call keeps the delay at 0 and the easing at the default.
                val glow = Animations.animateFloatAsState(glowTarget, tween(200, 0, null, 6), "sliderGlow", null, c, 3120, 20)
                val base = EmptyModifier.INSTANCE
                val modifier = Layouts.padding(
                    withBackgroundColor(
                        Sizing.fillMaxWidth(base, 1.0f),
                        background,
                        Shapes.roundedCorners(0.0f, 0.0f, 20.0f, 20.0f, 3)
                    ),
                    16.0f
                )
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(Layouts.ARRANGE_TOP, Alignments.START, c, 0)
                val hash = java.lang.Long.hashCode(c.compoundKeyHash)
                val locals = c.currentLocalMap()
                val materialized = ModifierUtil.materializeModifier(c, modifier)
                val factory = UiNodeSetters.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
                RuntimeUtil.setProperty(c, setMeasurePolicy, columnPolicy)
                val setLocalMap = UiNodeSetters.SET_LOCAL_MAP
                RuntimeUtil.setProperty(c, setLocalMap, locals)
                val setCompositeKey = UiNodeSetters.SET_COMPOSITE_KEY
                RuntimeUtil.setProperty(c, setCompositeKey, hash)
                val setHashApplier = UiNodeSetters.SET_HASH_APPLIER
                RuntimeUtil.applyHashSetter(c, setHashApplier)
                val setModifier = UiNodeSetters.SET_MODIFIER
                RuntimeUtil.setProperty(c, setModifier, materialized)
                val rowModifier = Sizing.fillMaxWidth(base, 1.0f)
                val rowPolicy = RowLayouts.rowMeasurePolicy(Layouts.ARRANGE_SPACE_BETWEEN, Alignments.TOP, c, 6)
                val rowHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val rowLocals = c.currentLocalMap()
                val rowMaterialized = ModifierUtil.materializeModifier(c, rowModifier)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, setMeasurePolicy, rowPolicy)
                RuntimeUtil.setProperty(c, setLocalMap, rowLocals)
                NodeUpdates.applyCompositeKey(rowHash, c, setCompositeKey, c, setHashApplier)
                RuntimeUtil.setProperty(c, setModifier, rowMaterialized)
                val label = AppStrings.get().speedLabel()
                val geologicaRegular = FlareComponentsKt.getGeologicaRegular()
                val labelSize = Units.sp(16)
                Texts.basicText(
                    label, null, colors.textPrimary, labelSize, null, geologicaRegular, 0L, null, 0L, 0, false, 0, 0,
                    null, c, 12607488, 0, 261994
                )
                // Locale.US keeps a dot as the decimal separator whatever the device locale, so
                // 1.5 shows as 1.50x.
                val formatted = String.format(Locale.US, "%.2fx", value)
                val geologicaMedium = FlareComponentsKt.getGeologicaMedium()
                Texts.basicText(
                    formatted, null, accentColor, Units.sp(16), null, geologicaMedium, 0L, null, 0L, 0, false, 0, 0,
                    null, c, ((dirty shl 3) and 0x380) or 0xc06000, 0, 261994
                )
                c.end(true)
                Units.spacer(c, Sizing.height(base, 16.0f))
                val trackModifier = Sizing.height(Sizing.fillMaxWidth(base, 1.0f), 32.0f)
                var sizeCallback = c.rememberedValue()
                if (sizeCallback === empty) {
                    sizeCallback = SizeCallback(trackSize, 25)
                    c.updateRememberedValue(sizeCallback)
                }
                // onSizeChanged writes the measured track size into trackSize through a callback
                // created once per call position.
                val measuredModifier = DrawUtil.onSizeChanged(trackModifier, sizeCallback as Func1)
                // The drag handler is rebuilt when the thumb size, the range or onValueChange
                // changes, since it captures them; pointer input takes range as its key.
                val handlerChanged = c.changedFloat(thumbSize) or c.changed(range) or ((dirty and 0x380) == 256)
                var handler = c.rememberedValue()
                if (handlerChanged || handler === empty) {
                    val dragHandler = SliderDragHandler(dragging, thumbSize, range, onValueChange, trackSize)
                    c.updateRememberedValue(dragHandler)
                    handler = dragHandler
                }
                val inputModifier = PointerInputs.pointerInput(measuredModifier, range, handler as PointerInputEventHandler)
                // The draw lambda captures every value it paints with, so it is rebuilt when any
                // of them changes, including the glow state and the accent color.
                val drawChanged = c.changedFloat(thumbSize) or c.changedFloat(fraction) or c.changedLong(trackColor) or
                    c.changedFloat(trackHeight) or c.changed(glow) or ((dirty and 0x70) == 32) or c.changedFloat(thumbInnerSize)
                var draw = c.rememberedValue()
                if (drawChanged || draw === empty) {
                    val drawer = SliderDrawLambda(thumbSize, fraction, trackColor, trackHeight, accentColor, thumbInnerSize, glow)
                    c.updateRememberedValue(drawer)
                    draw = drawer
                }
                DrawUtil.canvas(inputModifier, draw as Func1, c, 0)
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = SliderRestart(value, accentColor, onValueChange, changed)
            }
        }

        // Reads an android Matrix into a column-major 4x4 array.
        @JvmStatic
        fun setFromAndroidMatrix(matrix: Matrix, values: FloatArray) {
            // values must hold at least 16 floats. The 3x3 read from Android fills the first nine
            // entries and is then spread into a 4x4 with an identity z row and column: translation
            // at Android 2 and 5 goes to 12 and 13, perspective 6 and 7 goes to 3 and 7, and entry
            // 8 goes to 15.
            matrix.getValues(values)
            val v0 = values[0]
            val v1 = values[1]
            val v2 = values[2]
            val v3 = values[3]
            val v4 = values[4]
            val v5 = values[5]
            val v6 = values[6]
            val v7 = values[7]
            val v8 = values[8]
            values[0] = v0
            values[1] = v3
            values[2] = 0.0f
            values[3] = v6
            values[4] = v1
            values[5] = v4
            values[6] = 0.0f
            values[7] = v7
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = v2
            values[13] = v5
            values[14] = 0.0f
            values[15] = v8
        }

        /**
         * Remembers one SubcomposeHolder per call position, built with the slot reuse policy, and
         * hands it to subcomposeLayoutWithState.
         */
        @JvmStatic
        fun subcomposeLayout(modifier: UiModifier, measurePolicy: Func2, composer: ComposerApi, changed: Int) {
            val c = composer as ComposerState
            c.startRestartGroup(-1298353104)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (c.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(measurePolicy)) 32 else 16)
            }
            if (c.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var state = c.rememberedValue()
                if (state === ComposerConsts.EMPTY) {
                    state = SubcomposeHolder(Alignments.SLOT_REUSE_POLICY)
                    c.updateRememberedValue(state)
                }
                // Shifting left by 3 moves the modifier and policy flags into the inner call's
                // second and third slots. Mask 0x3f0 leaves the first slot, the state's, at zero,
                // so the inner call compares the state itself.
                subcomposeLayoutWithState(state as SubcomposeHolder, modifier, measurePolicy, c, (dirty shl 3) and 0x3f0)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = LayoutRestart(modifier, measurePolicy, changed, 1)
            }
        }

        /**
         * Emits a subcompose node and sets its state, composition context, measure policy, locals,
         * modifier and compound key. While not skipping, it also registers a side effect built
         * from the state, recreated only when the state instance changes.
         */
        @JvmStatic
        fun subcomposeLayoutWithState(
            state: SubcomposeHolder,
            modifier: UiModifier,
            measurePolicy: Func2,
            composer: ComposerApi,
            changed: Int
        ) {
            val c = composer as ComposerState
            c.startRestartGroup(-511989831)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (c.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(measurePolicy)) 256 else 128)
            }
            if (c.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val hash = java.lang.Long.hashCode(c.compoundKeyHash)
                val context = CollectionUtil.currentCompositionContext(c)
                val materialized = ModifierUtil.materializeModifier(c, modifier)
                val locals = c.currentLocalMap()
                val factory = NodeFactory.SUBCOMPOSE
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                // The holder's own setters apply the state, context and policy; the shared
                // UiNodeSetters cover locals, modifier and key.
                RuntimeUtil.setProperty(c, state.setState, state)
                RuntimeUtil.setProperty(c, state.setContext, context)
                RuntimeUtil.setProperty(c, state.setMeasurePolicy, measurePolicy)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_LOCAL_MAP, locals)
                RuntimeUtil.applyHashSetter(c, UiNodeSetters.SET_HASH_APPLIER)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MODIFIER, materialized)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_COMPOSITE_KEY, hash)
                c.end(true)
                // The two branches use different replace-group keys, so the effect's remembered
                // slot sits in a group of its own.
                if (!c.isSkipping()) {
                    c.startReplaceGroup(-1259245908)
                    val stateChanged = c.changedInstance(state)
                    var effect = c.rememberedValue()
                    if (stateChanged || effect === ComposerConsts.EMPTY) {
                        effect = ForceRecomposeLambda(state, 14)
                        c.updateRememberedValue(effect)
                    }
                    ComposeUtils.sideEffect(effect as Func0, c)
                    c.end(false)
                } else {
                    c.startReplaceGroup(-1259187287)
                    c.end(false)
                }
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = SubcomposeRestart(state, modifier, measurePolicy, changed, 1)
            }
        }

        /**
         * Defaults for set bits: 1 gives damping 1.0, 2 gives stiffness 1500, and 4 sets the
         * threshold to null. For example, spring(0.5, 200, t, 2) gives 0.5, 1500 and t.
         */
        @JvmStatic
        fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringConfig {
            val damping = if ((mask and 1) != 0) 1.0f else dampingRatio
            val stiff = if ((mask and 2) != 0) 1500.0f else stiffness
            val threshold = if ((mask and 4) != 0) null else visibilityThreshold
            return SpringConfig(damping, stiff, threshold)
        }

        /**
         * Composable appearance screen. A full-size box holds a haze source box with a scrolling
         * column, and a top bar emitted after that column, so the bar is a later sibling over the
         * content and gets the same haze and scroll states. The column has three card sections,
         * theme, effect and font, each a header plus rows clipped to a 20 dp rounded shape.
         */
        @JvmStatic
        fun appearanceSettings(
            themeMode: Int,
            effectMode: Int,
            animationEnabled: Boolean,
            speed: Float,
            customColors: Boolean,
            colorName: String,
            accentColor: Long,
            onBack: Func0,
            onThemeModeChange: Func1,
            onEffectModeChange: Func1,
            onAnimationToggle: Func1,
            onSpeedChange: Func1,
            onCustomColorsChange: Func1,
            onColorChange: Func1,
            onGlassAction: Func0,
            glassOption: Boolean,
            hazeState: HazeState,
            composer: ComposerApi,
            changed: Int
        ) {
            val start = Alignments.START
            val top = Layouts.ARRANGE_TOP
            val c = composer as ComposerState
            c.startRestartGroup(481222855)
            // dirty carries the slots for the modes, flags, speed, colorName and the first three
            // callbacks; dirty1 carries the remaining callbacks, glassOption and hazeState.
            val flags1 = changed or (if (c.changedInt(themeMode)) 4 else 2)
            val flags2 = flags1 or (if (c.changedInt(effectMode)) 32 else 16)
            val flags3 = flags2 or (if (c.changedBool(animationEnabled)) 256 else 128)
            val flags4 = flags3 or (if (c.changedFloat(speed)) 2048 else 1024)
            val flags5 = flags4 or (if (c.changedBool(customColors)) 16384 else 8192)
            val dirty = flags5 or (if (c.changed(colorName)) 131072 else 65536) or
                (if (c.changedInstance(onBack)) 8388608 else 4194304) or
                (if (c.changedInstance(onThemeModeChange)) 67108864 else 33554432) or
                (if (c.changedInstance(onEffectModeChange)) 536870912 else 268435456)
            val dirty1 = (if (!c.changedInstance(onAnimationToggle)) 2 else 4) or
                (if (c.changedInstance(onSpeedChange)) 32 else 16) or
                (if (c.changedInstance(onCustomColorsChange)) 256 else 128) or
                (if (c.changedInstance(onColorChange)) 2048 else 1024) or
                (if (c.changedInstance(onGlassAction)) 16384 else 8192) or
                (if (c.changedBool(glassOption)) 131072 else 65536) or
                (if (c.changed(hazeState)) 1048576 else 524288)
            // Runs the body when any compared slot in either word differs from its same pattern,
            // or when bit 0 of dirty is set.
            if (c.shouldExecute(dirty and 1, (dirty and 0x12412493) != 306259090 || (dirty1 and 0x92493) != 599186)) {
                val colors = c.consume(ThemeLocals.COLORS) as FlareColors
                val scroll = ModifierUtil.rememberScrollState(c)
                val fillMax = Sizing.FILL_MAX_SIZE
                val topStart = Alignments.TOP_START
                val boxPolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
                val hash = java.lang.Long.hashCode(c.compoundKeyHash)
                val locals = c.currentLocalMap()
                val materialized = ModifierUtil.materializeModifier(c, fillMax)
                val factory = UiNodeSetters.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
                RuntimeUtil.setProperty(c, setMeasurePolicy, boxPolicy)
                val setLocalMap = UiNodeSetters.SET_LOCAL_MAP
                RuntimeUtil.setProperty(c, setLocalMap, locals)
                val setCompositeKey = UiNodeSetters.SET_COMPOSITE_KEY
                RuntimeUtil.setProperty(c, setCompositeKey, hash)
                val setHashApplier = UiNodeSetters.SET_HASH_APPLIER
                RuntimeUtil.applyHashSetter(c, setHashApplier)
                val setModifier = UiNodeSetters.SET_MODIFIER
                RuntimeUtil.setProperty(c, setModifier, materialized)
                // The graphics layer is followed by hazeSource, which marks this box's content as
                // the source tied to hazeState, the state the rows' menus and the top bar receive.
                val sourceModifier = ComposeUtils.graphicsLayer(fillMax, 0.0f, 0.0f, 0.0f, 0.0f, null, 458751)
                    .hazeSource(hazeState)
                val sourcePolicy = BoxLayouts.boxMeasurePolicy(topStart, false)
                val sourceHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val sourceLocals = c.currentLocalMap()
                val sourceMaterialized = ModifierUtil.materializeModifier(c, sourceModifier)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, setMeasurePolicy, sourcePolicy)
                RuntimeUtil.setProperty(c, setLocalMap, sourceLocals)
                NodeUpdates.applyCompositeKey(sourceHash, c, setCompositeKey, c, setHashApplier)
                RuntimeUtil.setProperty(c, setModifier, sourceMaterialized)
                // The content column scrolls vertically, respects the system bars, and leaves 80
                // dp at the top, 160 dp at the bottom and 20 dp on each side.
                val contentModifier = Layouts.paddingSymmetric(
                    Layouts.paddingSides(
                        InsetsUtil.systemBarsPadding(
                            ModifierUtil.verticalScroll(withBackgroundColor(fillMax, ColorUtil.TRANSPARENT, RECT_SHAPE), scroll)
                        ),
                        0.0f, 80.0f, 0.0f, 160.0f, 5
                    ),
                    20.0f,
                    0.0f,
                    2
                )
                val contentPolicy = ColumnLayouts.columnMeasurePolicy(top, start, c, 0)
                val contentHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val contentLocals = c.currentLocalMap()
                val contentMaterialized = ModifierUtil.materializeModifier(c, contentModifier)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, setMeasurePolicy, contentPolicy)
                RuntimeUtil.setProperty(c, setLocalMap, contentLocals)
                NodeUpdates.applyCompositeKey(contentHash, c, setCompositeKey, c, setHashApplier)
                RuntimeUtil.setProperty(c, setModifier, contentMaterialized)
                settingsHeader(AppStrings.get().themeSectionTitle(), c, 0)
                val roundedShape = Shapes.rounded(20.0f)
                val base = EmptyModifier.INSTANCE
                val themeCard = DrawUtil.clip(base, roundedShape)
                val themePolicy = ColumnLayouts.columnMeasurePolicy(top, start, c, 0)
                val themeHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val themeLocals = c.currentLocalMap()
                val themeMaterialized = ModifierUtil.materializeModifier(c, themeCard)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, setMeasurePolicy, themePolicy)
                RuntimeUtil.setProperty(c, setLocalMap, themeLocals)
                NodeUpdates.applyCompositeKey(themeHash, c, setCompositeKey, c, setHashApplier)
                RuntimeUtil.setProperty(c, setModifier, themeMaterialized)
                val themeLabel = AppStrings.get().themeLabel()
                // Mode 1 shows light, mode 2 dark, and any other value system.
                val themeValue = if (themeMode != 1) {
                    if (themeMode != 2) AppStrings.get().themeSystem() else AppStrings.get().themeDark()
                } else {
                    AppStrings.get().themeLight()
                }
                val themeAccent = colors.accent
                c.startReplaceGroup(1858595533)
                // The options follow index order system, light, dark, and each entry's action is
                // built from its index and onThemeModeChange.
                val themeOptions: Iterable<Any?> = CollectionUtil.listOf(
                    arrayOf(AppStrings.get().themeSystem(), AppStrings.get().themeLight(), AppStrings.get().themeDark())
                )
                val themeItems = ArrayList<Any?>(Iterables.sizeOrDefault(themeOptions, 10))
                val iterator = themeOptions.iterator()
                var themeIndex = 0
                val empty = ComposerConsts.EMPTY
                while (true) {
                    val hasNext = iterator.hasNext()
                    if (!hasNext) {
                        break
                    }
                    val option = iterator.next()
                    val nextIndex = themeIndex + 1
                    // Guards against the index wrapping to negative after an Int overflow.
                    if (themeIndex < 0) {
                        CollectionUtil.throwIndexOverflow()
                    }
                    val optionTitle = option as String
                    // An entry's action is rebuilt when onThemeModeChange is flagged changed or
                    // the index differs from the stored one. Each loop pass reads its own
                    // remembered slot, in order.
                    val selectChanged = ((dirty and 0xe000000) == 67108864) or c.changedInt(themeIndex)
                    var select = c.rememberedValue()
                    if (selectChanged || select === empty) {
                        select = OptionSelectLambda(themeIndex, 0, onThemeModeChange)
                        c.updateRememberedValue(select)
                    }
                    val action = select as Func0
                    themeItems.add(MenuEntry(themeIndex, optionTitle, action))
                    themeIndex = nextIndex
                }
                c.end(false)
                // Moves hazeState's flags from dirty1 into the slot that settingsDropdownRow reads
                // for haze. A changed flag 0x100000 shifted left by 6 becomes 0x4000000, which
                // that row treats as changed.
                val hazeFlags = (dirty1 shl 6) and 0xe000000
                // defaults 552 is 0x200 | 0x20 | 0x8, so trailing becomes null, the false passed
                // for enabled is replaced by true, and the null onClick by a remembered no-op. The
                // row rounds only its top corners.
                settingsDropdownRow(
                    themeLabel, themeValue, themeAccent, null, themeItems, false, true, false, hazeState, null, c,
                    hazeFlags or 0xd80000, 552
                )
                settingsDivider(c, 0)
                val customLabel = AppStrings.get().customColorLabel()
                val customAccent = colors.accent
                val shifted = dirty shr 9
                val customFlag = shifted and 0x70
                // The switch row receives customColors as both checked and active, and rounds its
                // bottom only when the color picker below is hidden.
                settingsSwitchRow(
                    customLabel, customColors, customAccent, onCustomColorsChange, customColors, !customColors, c,
                    ((dirty shl 3) and 0x70000) or (customFlag or ((dirty1 shl 3) and 0x1c00))
                )
                val pickerContent = ComposeUtils.rememberComposableLambda(1933767447, ColorPickerContent(colorName, onColorChange, 7), c)
                val columnScope = ColumnScopeInstance.INSTANCE
                // The picker is shown only while customColors is set; its lambda is remembered
                // under its own key.
                Visibility.animatedVisibility(columnScope, customColors, null, null, null, null, pickerContent, c, 0x180006 or customFlag, 30)
                c.end(true)
                Units.spacer(c, Sizing.height(base, 24.0f))
                settingsHeader(AppStrings.get().appearanceTitle(), c, 0)
                val effectCard = DrawUtil.clip(base, Shapes.rounded(20.0f))
                val effectPolicy = ColumnLayouts.columnMeasurePolicy(top, start, c, 0)
                val effectHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val effectLocals = c.currentLocalMap()
                val effectMaterialized = ModifierUtil.materializeModifier(c, effectCard)
                val effectFactory = UiNodeSetters.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(effectFactory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MEASURE_POLICY, effectPolicy)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_LOCAL_MAP, effectLocals)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_COMPOSITE_KEY, effectHash)
                RuntimeUtil.applyHashSetter(c, UiNodeSetters.SET_HASH_APPLIER)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MODIFIER, effectMaterialized)
                val effectLabel = AppStrings.get().effectLabel()
                // Mode 1 is animated, 2 static, 3 glass, and any other value none. The menu lists
                // them in index order none, animated, static, glass.
                val effectValue = if (effectMode != 1) {
                    if (effectMode != 2) {
                        if (effectMode != 3) AppStrings.get().effectNone() else AppStrings.get().effectGlass()
                    } else {
                        AppStrings.get().effectStatic()
                    }
                } else {
                    AppStrings.get().effectAnimated()
                }
                val effectAccent = colors.accent
                c.startReplaceGroup(207675501)
                val effectOptions: Iterable<Any?> = CollectionUtil.listOf(
                    arrayOf(
                        AppStrings.get().effectNone(), AppStrings.get().effectAnimated(),
                        AppStrings.get().effectStatic(), AppStrings.get().effectGlass()
                    )
                )
                val effectItems = ArrayList<Any?>(Iterables.sizeOrDefault(effectOptions, 10))
                var effectIndex = 0
                for (option in effectOptions) {
                    val nextIndex = effectIndex + 1
                    if (effectIndex < 0) {
                        CollectionUtil.throwIndexOverflow()
                    }
                    val optionTitle = option as String
                    val selectChanged = ((dirty and 0x70000000) == 536870912) or c.changedInt(effectIndex)
                    var select = c.rememberedValue()
                    if (selectChanged || select === empty) {
                        select = OptionSelectLambda(effectIndex, 1, onEffectModeChange)
                        c.updateRememberedValue(select)
                    }
                    val action = select as Func0
                    effectItems.add(MenuEntry(effectIndex, optionTitle, action))
                    effectIndex = nextIndex
                }
                c.end(false)
                // The effect row rounds its bottom only for modes 0 and 2, the modes with no panel
                // below it: mode 1 shows the speed slider and mode 3 the glass settings.
                settingsDropdownRow(
                    effectLabel, effectValue, effectAccent, null, effectItems, false, true,
                    effectMode == 0 || effectMode == 2, hazeState, null, c, hazeFlags or 0x180000, 552
                )
                // The speed slider panel is visible only in the animated mode.
                val speedVisible = effectMode == 1
                Visibility.animatedVisibility(
                    columnScope, speedVisible, null, null, null, null,
                    ComposeUtils.rememberComposableLambda(
                        -1691253042,
                        SpeedSliderContent(animationEnabled, colors, onAnimationToggle, speed, onSpeedChange),
                        c
                    ),
                    c, 1572870, 30
                )
                Visibility.animatedVisibility(
                    columnScope, effectMode == 3, null, null, null, null,
                    ComposeUtils.rememberComposableLambda(
                        -1839894331,
                        GlassSettingsContent(colors, glassOption, onGlassAction, hazeState),
                        c
                    ),
                    c, 1572870, 30
                )
                c.end(true)
                Units.spacer(c, Sizing.height(base, 24.0f))
                settingsHeader(AppStrings.get().fontSectionTitle(), c, 0)
                val fontCard = DrawUtil.clip(base, Shapes.rounded(20.0f))
                val fontPolicy = ColumnLayouts.columnMeasurePolicy(top, start, c, 0)
                val fontHash = java.lang.Long.hashCode(c.compoundKeyHash)
                val fontLocals = c.currentLocalMap()
                val fontMaterialized = ModifierUtil.materializeModifier(c, fontCard)
                val fontFactory = UiNodeSetters.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(fontFactory)
                } else {
                    c.useNode()
                }
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MEASURE_POLICY, fontPolicy)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_LOCAL_MAP, fontLocals)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_COMPOSITE_KEY, fontHash)
                RuntimeUtil.applyHashSetter(c, UiNodeSetters.SET_HASH_APPLIER)
                RuntimeUtil.setProperty(c, UiNodeSetters.SET_MODIFIER, fontMaterialized)
                val fontLabel = AppStrings.get().fontLabel()
                AppStrings.get()
                val fontAccent = colors.accent
                var noOp = c.rememberedValue()
                if (noOp === empty) {
                    noOp = NoOpLambda(9)
                    c.updateRememberedValue(noOp)
                }
                // defaults 784 is 0x200 | 0x100 | 0x10, so trailing, haze and items are null and
                // no menu appears. enabled is not defaulted, so the false passed draws the font
                // row at half alpha with the value in textSecondary; all four corners are rounded.
                settingsDropdownRow(
                    fontLabel, "Geologica", fontAccent, noOp as Func0, null, false, true, true, null, null, c,
                    14355456, 784
                )
                // Closes the font card, the content column and the haze source box, so the top bar
                // below is a sibling inside the outer box.
                c.end(true)
                c.end(true)
                c.end(true)
                // The shifts put hazeState's flags in the bar's second slot and onBack's in its
                // fifth.
                FlareComponentsKt.FlareTopBar(
                    AppStrings.get().settingsTitle(), hazeState, scroll, null, onBack, null, null, c,
                    ((dirty1 shr 15) and 0x70) or (0xe000 and shifted), 104
                )
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = SettingsRestart(
                    themeMode, effectMode, animationEnabled, speed, customColors, colorName, accentColor, onBack,
                    onThemeModeChange, onEffectModeChange, onAnimationToggle, onSpeedChange, onCustomColorsChange,
                    onColorChange, onGlassAction, glassOption, hazeState, changed
                )
            }
        }

        /**
         * Bit 2 sets the delay to 0 and bit 4 sets the easing to Easings.DEFAULT; duration has no
         * default.
         */
        @JvmStatic
        fun tween(durationMillis: Int, delayMillis: Int, easing: EasingCurve?, mask: Int): TweenConfig {
            val delay = if ((mask and 2) != 0) 0 else delayMillis
            val curve = if ((mask and 4) != 0) Easings.DEFAULT else easing
            return TweenConfig(durationMillis, delay, curve)
        }

        /**
         * Maps a pointer x position to a slider value. The track width is the high 32 bits of the
         * packed size, and the thumb width is subtracted so positions are measured from the thumb
         * center across the travel distance. Example: a 335 px track with a 35 px thumb gives 300
         * px of travel, and x 167.5 gives (167.5 - 17.5) / 300 = 0.5, so the value is 0.1 + 0.5 ×
         * 3.9 = 2.05.
         */
        @JvmStatic
        fun updateSliderValue(thumbSize: Float, range: FloatSpan, onValueChange: Func1, trackSize: MutableValue, position: Float) {
            val available = ((trackSize.getValue() as PackedSize).packed shr 32).toInt().toFloat() - thumbSize
            val half = thumbSize / 2.0f
            // No value is sent before the track is measured or when it is no wider than the thumb.
            if (available > 0.0f) {
                val fraction = UiFunctions.coerceIn((position - half) / available, 0.0f, 1.0f)
                val start = range.start
                val end = range.endInclusive
                // Rounded to two decimals.
                onValueChange.invoke(
                    UiFunctions.coerceIn(
                        Math.rint((((end - start) * fraction + start) * 100.0f).toDouble()).toFloat() / 100.0f,
                        start,
                        end
                    )
                )
            }
        }

        /**
         * Wraps context in a ThemedContext when the view's materialThemeOverlay resolves to a
         * style that the context does not already carry. Styles are then applied in order, each
         * forced over the previous: every non-zero style from themeAttrs, then the platform theme
         * attribute or, when that is unset, the app theme attribute. In every other case the
         * original context is returned.
         */
        @JvmStatic
        fun wrapThemeOverlay(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int, themeAttrs: IntArray): Context {
            val overlay = IntArray(1)
            val array = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes)
            overlay[0] = array.getResourceId(0, 0)
            // Each TypedArray is recycled right after its ids are read, before any style is
            // applied.
            array.recycle()
            val overlayId = overlay[0]
            // Only the outermost context is checked, so an equal overlay further inside a wrapper
            // chain does not count as applied.
            val alreadyApplied = if (context is ThemedContext && context.themeResId == overlayId) 1 else 0
            if (overlayId != 0 && alreadyApplied == 0) {
                val themed = ThemedContext(context, overlayId)
                val length = themeAttrs.size
                val styles = IntArray(length)
                if (themeAttrs.size > 0) {
                    val attrsArray = context.obtainStyledAttributes(attrs, themeAttrs, defStyleAttr, defStyleRes)
                    for (index in themeAttrs.indices) {
                        styles[index] = attrsArray.getResourceId(index, 0)
                    }
                    attrsArray.recycle()
                }
                for (index in 0 until length) {
                    val style = styles[index]
                    if (style != 0) {
                        themed.theme.applyStyle(style, true)
                    }
                }
                // This lookup passes no default style attribute or resource, unlike the two above.
                val themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS)
                var resourceId = themeArray.getResourceId(0, 0)
                val fallbackId = themeArray.getResourceId(1, 0)
                themeArray.recycle()
                if (resourceId == 0) {
                    resourceId = fallbackId
                }
                if (resourceId != 0) {
                    themed.theme.applyStyle(resourceId, true)
                }
                return themed
            }
            return context
        }

        /**
         * Pushes the head of each child's node chain from the last child to the first, so popLast,
         * which takes from the end, yields the first child first.
         */
        @JvmStatic
        fun addChildNodes(vector: NodeVector, node: ChainNode) {
            val children = requireLayoutNode(node).childrenVector()
            var index = children.size - 1
            val content = children.content
            // With no children the index is -1 and nothing is added; the bound check also keeps
            // the index within the backing array.
            if (index < content.size) {
                while (index >= 0) {
                    vector.add((content[index] as TreeNode).nodeChain.head)
                    index--
                }
            }
        }

        /**
         * Stack pop: a null or empty vector gives null; otherwise the last element is removed and
         * returned.
         */
        @JvmStatic
        fun popLast(vector: NodeVector?): ChainNode? {
            if (vector != null) {
                var size = vector.size
                if (size != 0) {
                    size--
                    return vector.removeAt(size) as ChainNode
                }
            }
            return null
        }

        /**
         * Removes the run of lines from the position of time up to, but not including, the first
         * line whose time is end or more. Example: times 10, 20, 30, 40 with time 15 and end 35
         * make the search return -2, so the start is 1 and 20 and 30 are removed, leaving 10 and
         * 40.
         */
        @JvmStatic
        fun removeItemsBefore(lines: MutableList<Any?>, time: Int, end: Int) {
            var index = binarySearchByTime(time, lines)
            // A miss turns the returned -(p + 1) back into insertion point p.
            if (index < 0) {
                index++
                index = -index
            }
            // Lines must be sorted by time, since removal stops at the first line at or after end.
            while (index < lines.size && (lines[index] as TimedLine).time < end) {
                lines.removeAt(index)
            }
        }

        /**
         * Searches only nodes whose kind set has bit 2. A LayoutAwareNode is returned directly. A
         * delegating node's chain is walked, entering nested delegating nodes that also carry bit
         * 2 and otherwise moving to the child, until a LayoutAwareNode is found or the chain ends,
         * which gives null.
         */
        @JvmStatic
        fun findModifierNode(node: ChainNode): LayoutAwareNode? {
            if ((node.`getKindSet$ui`() and 2) != 0) {
                if (node is LayoutAwareNode) {
                    return node
                }
                if (node is DelegatingChain) {
                    var current = node.delegate
                    while (current != null) {
                        if (current is LayoutAwareNode) {
                            return current
                        }
                        if (current is DelegatingChain && (current.`getKindSet$ui`() and 2) != 0) {
                            current = current.delegate
                            continue
                        }
                        current = current.`getChild$ui`()
                    }
                }
            }
            return null
        }

        /**
         * Brush background: bit 2 of mask swaps shape for RECT_SHAPE, and the color is passed as 0
         * together with the brush.
         */
        @JvmStatic
        fun withBackground(modifier: UiModifier, brush: FillBrush, shape: OutlineShape, mask: Int): UiModifier {
            val backgroundShape = if ((mask and 2) != 0) RECT_SHAPE else shape
            return modifier.then(BackgroundNodeElement(0L, brush, backgroundShape, 1))
        }

        /**
         * Solid-color background with no brush; the last argument is 2 here against 1 in the brush
         * variant.
         */
        @JvmStatic
        fun withBackgroundColor(modifier: UiModifier, color: Long, shape: OutlineShape): UiModifier {
            return modifier.then(BackgroundNodeElement(color, null, shape, 2))
        }

        /**
         * Rectangular solid background using RECT_SHAPE.
         */
        @JvmStatic
        fun withDefaultBackground(modifier: UiModifier, color: Long): UiModifier {
            return withBackgroundColor(modifier, color, RECT_SHAPE)
        }

        /**
         * Builds a Bundle from key-value pairs, choosing the put method by each value's runtime
         * type. The order of checks matters: Bundle comes before CharSequence and Parcelable,
         * String arrays before CharSequence arrays, and all arrays before Serializable, so each
         * value reaches its most specific method. A later pair with the same key overwrites an
         * earlier one, as Bundle puts do, and an unsupported type is reported through
         * SharedLambdas.illegalArgument and ends with null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun bundleOf(vararg pairs: KeyValue): Bundle? {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first as String
                val value = pair.second
                // A null value is stored with putString, so the key is present with a null value.
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value.toByte())
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value.toDouble())
                } else if (value is Float) {
                    bundle.putFloat(key, value.toFloat())
                } else if (value is Int) {
                    bundle.putInt(key, value.toInt())
                } else if (value is Long) {
                    bundle.putLong(key, value.toLong())
                } else if (value is Short) {
                    bundle.putShort(key, value.toShort())
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    // Arrays are matched by their declared component type, not their contents, so
                    // an Array<Any> that holds only strings is rejected, because Any is none of
                    // the accepted types.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            SharedLambdas.illegalArgument("Illegal value array type ", componentType.canonicalName, " for key \"", key, 34)
                            return null
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    bundle.putSize(key, value)
                } else {
                    if (value !is SizeF) {
                        SharedLambdas.illegalArgument("Illegal value type ", value.javaClass.canonicalName, " for key \"", key, 34)
                        return null
                    }
                    bundle.putSizeF(key, value)
                }
            }
            return bundle
        }

        /**
         * Closes a resource after a block that may have failed. Without a cause, an exception from
         * close propagates to the caller. With a cause, the exception is added to the cause as
         * suppressed and swallowed, so only the cause carries it.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                    return
                } catch (e1: Throwable) {
                    ThrowableUtil.addSuppressed(cause, e1)
                    return
                }
            }
        }

        @JvmStatic
        fun closeFinallyAuto(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                // With a cause, closing goes through ResourceUtil.closeResource, and any exception
                // it throws is attached to the cause as suppressed.
                if (cause != null) {
                    try {
                        ResourceUtil.closeResource(closeable)
                        return
                    } catch (e1: Throwable) {
                        ThrowableUtil.addSuppressed(cause, e1)
                        return
                    }
                }
                // Without a cause, close is called directly and its exceptions reach the caller.
                if (closeable is AutoCloseable) {
                    closeable.close()
                } else if (closeable is ExecutorService) {
                    val service = closeable
                    if (service !== ForkJoinPool.commonPool()) {
                        var terminated = service.isTerminated
                        if (!terminated) {
                            service.shutdown()
                            var interrupted = 0
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e1: InterruptedException) {
                                    if (interrupted == 0) {
                                        service.shutdownNow()
                                        interrupted = 1
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                } else if (closeable is TypedArray) {
                    closeable.recycle()
                } else if (closeable is MediaMetadataRetriever) {
                    closeable.release()
                } else {
                    if (closeable !is MediaDrm) {
                        Unsupported.fail()
                        return
                    }
                    closeable.release()
                }
            }
        }

        /**
         * Gathers the nodes under a slot-table group, in order. A node group adds its node and
         * stops without looking inside it; any other group is walked child by child. Each group
         * takes five ints, and the entry at offset 3 is used as the number of groups spanned, the
         * group itself included. Example: a group of span 4 whose first child at group + 1 has
         * span 2 reaches its second child at group + 3 by stepping over that span.
         */
        @JvmStatic
        fun collectNodes(reader: SlotScanner, list: ArrayList<Any?>, group: Int) {
            val isNode = reader.isNode(group)
            val groups = reader.groups
            if (isNode) {
                list.add(reader.node(group))
                return
            }
            val end = groups[group * 5 + 3] + group
            var child = group + 1
            while (child < end) {
                collectNodes(reader, list, child)
                child += groups[child * 5 + 3]
            }
        }

        /**
         * Emits [path] and its children recursively, following symlinks when [followSymlinks] is set.
         */
        @JvmStatic
        suspend fun resolveSymlinks(
            collector: PathCollector,
            fileSystem: FileStore,
            stack: PathStack,
            path: FsPath,
            followSymlinks: Boolean,
            postorder: Boolean
        ) {
            // In preorder the path is emitted before its children; in postorder it is emitted
            // after them.
            if (!postorder) {
                collector.emit(path)
            }
            // A null listing is treated as empty, so paths without a listing are emitted without
            // descending.
            val children = fileSystem.listOrNull(path) ?: EmptyLists.INSTANCE
            if (!children.isEmpty()) {
                var symlinkPath = path
                var symlinkCount = 0
                // Follows the chain of symlinks that starts at path. Each hop's target is resolved
                // against the link's parent directory.
                while (true) {
                    // With followSymlinks, a path already on the stack is a cycle and fails the
                    // walk; the check runs at every hop of the chain.
                    if (followSymlinks && stack.contains(symlinkPath)) {
                        IoErrors.fail("symlink cycle at $path")
                        return
                    }
                    val target = fileSystem.metadata(symlinkPath).symlinkTarget
                    val resolved: FsPath?
                    if (target == null) {
                        resolved = null
                    } else {
                        val parent = symlinkPath.parent()!!
                        resolved = PathResolver.resolve(parent, target, false)
                    }
                    if (resolved == null) {
                        // Without followSymlinks, a path that turned out to be a symlink is not
                        // descended into, and its listing is ignored.
                        if (!followSymlinks && symlinkCount != 0) {
                            break
                        }
                        // The stack holds the directories being descended, which is the final
                        // chain target when following links. The finally pop keeps it balanced
                        // when a child throws.
                        stack.addLast(symlinkPath)
                        try {
                            val iterator = children.iterator()
                            while (iterator.hasNext()) {
                                // The children come from the listing of the original path, not
                                // from a listing of the resolved target.
                                val child = iterator.next() as FsPath
                                resolveSymlinks(collector, fileSystem, stack, child, followSymlinks, postorder)
                            }
                        } finally {
                            stack.removeLast()
                        }
                        break
                    }
                    // Counting hops lets the non-following case tell a plain directory (0 hops)
                    // from a symlink (one or more).
                    symlinkCount++
                    symlinkPath = resolved
                }
            }
            if (postorder) {
                collector.emit(path)
            }
        }

        /**
         * Returns the modifier with a DrawCacheElement built from block appended after the
         * existing chain.
         */
        @JvmStatic
        fun withDrawCache(modifier: UiModifier, block: Func1): UiModifier {
            return modifier.then(DrawCacheElement(block))
        }
    }

    /**
     * The abstract members are the class's only instance API, and none of the companion helpers
     * above calls them.
     */
    abstract fun wrapFilters(p0: Array<InputFilter>): Array<InputFilter>

    abstract fun getFloat(p0: ValueHolder): Float

    abstract fun setAllCaps(p0: Boolean)

    abstract fun setEnabled(p0: Boolean)

    abstract fun setFloat(p0: ValueHolder, p1: Float)

    abstract fun select(p0: String, p1: List<Any?>): List<Any?>
}
