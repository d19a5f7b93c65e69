package unnamed

class DistinctFlowCollector : tp0 {
    val variant: Int
    val downstream: tp0
    val ref: jb2

    /**
     * The flow argument is not stored; this constructor only selects variant 0.
     */
    constructor(flow: za0, ref: jb2, downstream: tp0) {
        this.variant = 0
        this.ref = ref
        this.downstream = downstream
    }

    constructor(downstream: tp0, ref: jb2) {
        this.variant = 1
        this.downstream = downstream
        this.ref = ref
    }

    override suspend fun emit(value: Any?) {
        if (this.variant == 0) {
            // Forward only values that differ from the last one forwarded
            val previousKey = this.ref.a
            // af3.p in ref.a means nothing has been forwarded yet, so the first value always
            // passes.
            if (previousKey === af3.p || !s61.o(previousKey, value)) {
                this.ref.a = value
                this.downstream.emit(value)
            }
        } else {
            // Remember a failure thrown downstream before rethrowing it
            try {
                this.downstream.emit(value)
            } catch (e: Throwable) {
                // The failure is stored in ref.a so the owner can see it was thrown downstream.
                this.ref.a = e
                throw e
            }
        }
    }
}
