/*
 * Yields every path under root into the enclosing sequence by running okio's recursive collector
 * on each direct child of root, with one ancestor stack shared across all of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import okio.FileSystem
import okio.Path
import okio.internal.collectRecursively

class ChainTraversal(
    private val root: Path,
    private val finder: FileSystem,
    private val scope: SequenceScope<Path>,
    private val deep: Boolean,
) {
    suspend fun traverse() {
        val stack = ArrayDeque<Path>()
        // Root sits at the bottom of the stack for every child's walk, and the same stack is
        // reused from one child to the next.
        stack.addLast(root)
        for (child in finder.list(root)) {
            scope.collectRecursively(finder, stack, child, deep, false)
        }
    }
}
