/*
 * Yields the elements of a linked store one per resume: each run reads the entry at the current
 * index, records it in the cursor, saves the walk position into fields and suspends in yieldValue.
 * The next resume restores those fields under label 1 and repeats with the decoded next index,
 * until the Int.MAX_VALUE end sentinel is reached.
 */
package unnamed

class BitSetIterationContinuation(
    @JvmField val slot: ContentSlot?,
    @JvmField val slotCursor: SlotCursor?,
    completion: CoroutineContinuation?
) : RestrictedSuspendLambdaBase(completion), Invokable2 {
    @JvmField
    var reader: SlotCursor? = null
    @JvmField
    var bitSet: ContentSlot? = null
    @JvmField
    var words: LongArray? = null
    @JvmField
    var wordIndex: Int = 0
    @JvmField
    var label = 0
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val continuation = BitSetIterationContinuation(slot, slotCursor, completion)
        // The yield scope arrives as the create argument rather than through the constructor.
        continuation.scope = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as YieldScope?, p2 as CoroutineContinuation?) as BitSetIterationContinuation)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    // Walks the linked entries from the head and yields each element in turn.
    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val index: Int
        val words: LongArray?
        val bitSet: ContentSlot?
        val reader: SlotCursor?
        val scope: YieldScope?
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            index = wordIndex
            words = this.words
            bitSet = this.bitSet
            reader = this.reader
            scope = this.scope as YieldScope?
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            scope = this.scope as YieldScope?
            bitSet = slot
            val store = bitSet!!.store
            words = store.links
            index = store.head
            reader = slotCursor
        }
        if (index != Int.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the entry: an entry of 5L shl 31 gives 5,
            // and all of those bits set gives 0x7fffffff, which equals Int.MAX_VALUE and ends the
            // walk on the next run.
            val next = ((words!![index] shr 31) and 0x7fffffffL).toInt()
            // The cursor is pointed at the element before it is yielded, so the consumer sees its
            // position while handling it.
            reader!!.current = index
            val element = bitSet!!.store.elements[index]
            this.scope = scope
            this.reader = reader
            this.bitSet = bitSet
            this.words = words
            this.wordIndex = next
            this.label = 1
            scope!!.yieldValue(this, element)
            return SuspendMarker.COROUTINE_SUSPENDED
        }
        return UnitValue.INSTANCE
    }
}
