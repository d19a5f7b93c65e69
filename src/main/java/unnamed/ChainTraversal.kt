package unnamed

class ChainTraversal(
    private val root: s22,
    private val finder: oj0,
    private val scope: SequenceScope<s22>,
    private val deep: Boolean,
) {
    /**
     * The root is pushed on the stack before its children are visited, so each descent starts with
     * it as the first entry.
     */
    suspend fun traverse() {
        val stack = ArrayDeque<s22>()
        stack.addLast(root)
        for (child in finder.list(root)) {
            r61.y(scope, finder, stack, child, deep, false)
        }
    }
}
