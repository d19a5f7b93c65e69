/*
 * Walks the control words of an open-addressing table as a resumable generator, handing the
 * element of each occupied slot to a SequenceYielder one at a time. create builds a fresh instance
 * bound to the same holder and kind, with the yielder as collector, and invoke runs that instance
 * from state 0. State 0 picks the element source and control array by kind, and the group scan
 * finds the next occupied slot. The scan position is saved into the fields before yielding and
 * suspending. Each resume enters state 1, restores those fields and continues from the slot after
 * the one last yielded.
 */
package unnamed

class MapEntryCollectCoroutine(
    holder: Any?,
    completion: CoroutineContinuation?,
    kind: Int,
) : SuspendLambdaBase(completion), ComposeLambda {

    /**
     * Saved copies of the scan locals, written just before each yield and read back only when
     * state is 1.
     */
    @JvmField var control: LongArray? = null
    /**
     * Index of the last control word to scan, control.size - 2; currentSlot holds the index of the
     * word being scanned, not a slot inside it.
     */
    @JvmField var lastIndexBound: Int = 0
    @JvmField var currentSlot: Int = 0
    /**
     * slotLimit is 8 for every word except the one at lastIndexBound, where it is 7; lastSlot is
     * the byte position inside the current word.
     */
    @JvmField var slotLimit: Int = 0
    @JvmField var lastSlot: Int = 0
    @JvmField var controlWord: Long = 0L
    /**
     * 0 before the first run and 1 after any yield; any other value makes invokeSuspend report an
     * illegal state.
     */
    @JvmField var state: Int = 0
    @JvmField var collector: Any? = null
    @JvmField var source: Any? = null
    @JvmField val kind: Int = kind
    @JvmField val holder: Any? = holder

    /**
     * Kinds 0 to 2 are kept as given and every other kind becomes 3, which invokeSuspend treats as
     * its map-values case.
     */
    final override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val kind = this.kind
        val holder = this.holder
        when (kind) {
            0 -> {
                val coroutine = MapEntryCollectCoroutine(holder, completion, 0)
                coroutine.collector = value
                return coroutine
            }
            1 -> {
                val coroutine = MapEntryCollectCoroutine(holder, completion, 1)
                coroutine.collector = value
                return coroutine
            }
            2 -> {
                val coroutine = MapEntryCollectCoroutine(holder, completion, 2)
                coroutine.collector = value
                return coroutine
            }
            else -> {
                val coroutine = MapEntryCollectCoroutine(holder, completion, 3)
                coroutine.collector = value
                return coroutine
            }
        }
    }

    /**
     * Runs a new instance from create, so invoke never advances this object's own fields.
     */
    final override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as CoroutineContinuation) as MapEntryCollectCoroutine).invokeSuspend(UnitValue.INSTANCE)

    final override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit: Any = UnitValue.INSTANCE
        val holder = this.holder
        val suspended: Any = CoroutineState.COROUTINE_SUSPENDED
        val collector: SequenceYielder
        val source: Any?
        val control: LongArray
        val lastIndexBound: Int
        var currentSlot: Int
        var controlWord = 0L
        var slotLimit = 0
        var lastSlot = 0
        var scanFromGroupStart: Boolean
        when (state) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                collector = this.collector as SequenceYielder
                // Kind 0 keeps the MapView itself as source and reads keys and values at yield
                // time; kinds 1 to 3 keep a plain array that is indexed directly.
                when (kind) {
                    0 -> {
                        val instance = holder as MapView
                        source = instance
                        control = instance.map.metadata
                    }
                    1 -> {
                        val map = (holder as MapView).map
                        source = map.keys
                        control = map.metadata
                    }
                    2 -> {
                        val set = (holder as SetView).set
                        source = set.elements
                        control = set.metadata
                    }
                    else -> {
                        val map = (holder as MapHolder).map as HashSlotMap
                        source = map.values
                        control = map.metadata
                    }
                }
                // With a control array of size 5, lastIndexBound is 3 and words 0 to 3 are
                // scanned; an array shorter than 2 ends the sequence without yielding anything.
                lastIndexBound = control.size - 2
                if (lastIndexBound < 0) return unit
                currentSlot = 0
                scanFromGroupStart = true
            }
            1 -> {
                lastSlot = this.lastSlot
                slotLimit = this.slotLimit
                controlWord = this.controlWord
                currentSlot = this.currentSlot
                lastIndexBound = this.lastIndexBound
                control = this.control!!
                source = this.source
                collector = this.collector as SequenceYielder
                ResultUtils.throwOnFailure(result)
                scanFromGroupStart = false
                // Continue with the next slot of the group that was yielded from last time
                while (true) {
                    // Drops the byte that was already yielded, so the low byte becomes the control
                    // byte of the next slot.
                    controlWord = controlWord shr 8
                    if (++lastSlot >= slotLimit) {
                        // Running off a full 8-slot word moves on to the next word; running off
                        // the 7-slot last word ends the sequence.
                        if (slotLimit == 8 && currentSlot != lastIndexBound) {
                            currentSlot++
                            scanFromGroupStart = true
                            break
                        }
                        return unit
                    }
                    if ((controlWord and 255L) < 128L) break
                }
            }
            else -> {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (scanFromGroupStart) {
            // Each control word covers 8 slots; a byte below 0x80 marks an occupied slot
            outer@ while (true) {
                controlWord = control[currentSlot]
                // When the masked value equals the constant, the word is passed over without the
                // byte loop; otherwise its bytes are checked one by one.
                if (((controlWord.inv() shl 7) and controlWord and -9187201950435737472L) != -9187201950435737472L) {
                    lastSlot = 0
                    // (currentSlot - lastIndexBound).inv().ushr(31) is 1 only when currentSlot
                    // equals lastIndexBound: for 3 and 3, 0.inv() is -1 and -1 ushr 31 is 1,
                    // giving 7; for 2 and 3 the result is 0, giving 8.
                    slotLimit = 8 - (currentSlot - lastIndexBound).inv().ushr(31)
                    while (lastSlot < slotLimit) {
                        if ((controlWord and 255L) < 128L) break@outer
                        controlWord = controlWord shr 8
                        lastSlot += 1
                    }
                    // A scanned word with no byte below 128 ends the sequence if it was the 7-slot
                    // last word.
                    if (slotLimit != 8) return unit
                }
                if (currentSlot == lastIndexBound) return unit
                currentSlot += 1
            }
        }
        // The slot index is the word index times 8 plus the byte position, so word 2 with byte 5
        // gives 21.
        val index = (currentSlot shl 3) + lastSlot
        val value: Any? = when (kind) {
            0 -> {
                val map = (source as MapView).map
                // Keys and values share the slot index; MapEntry receives 1 as its first argument.
                MapEntry(1, map.keys[index], map.values[index])
            }
            else -> (source as Array<*>)[index]
        }
        // Every local needed to resume is stored before yieldValue, and state 1 sends the next
        // invokeSuspend to the continuation loop.
        this.collector = collector
        this.source = source
        this.control = control
        this.lastIndexBound = lastIndexBound
        this.currentSlot = currentSlot
        this.controlWord = controlWord
        this.slotLimit = slotLimit
        this.lastSlot = lastSlot
        this.state = 1
        collector.yieldValue(this, value)
        return suspended
    }
}
