@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class DistinctFlowCollector : FlowCollector<Any?> {
    val variant: Int
    val downstream: FlowCollector<Any?>
    val ref: Ref.ObjectRef<Any?>

    /**
     * The flow argument is not stored; this constructor only selects variant 0.
     */
    constructor(flow: Flow<*>, ref: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) {
        this.variant = 0
        this.ref = ref
        this.downstream = downstream
    }

    constructor(downstream: FlowCollector<Any?>, ref: Ref.ObjectRef<Any?>) {
        this.variant = 1
        this.downstream = downstream
        this.ref = ref
    }

    override suspend fun emit(value: Any?) {
        if (this.variant == 0) {
            // Forward only values that differ from the last one forwarded
            val previousKey = this.ref.element
            // NULL in ref.a means nothing has been forwarded yet, so the first value always
            // passes.
            if (previousKey === NULL || !Intrinsics.areEqual(previousKey, value)) {
                this.ref.element = value
                this.downstream.emit(value)
            }
        } else {
            // Remember a failure thrown downstream before rethrowing it
            try {
                this.downstream.emit(value)
            } catch (e: Throwable) {
                // The failure is stored in ref.a so the owner can see it was thrown downstream.
                this.ref.element = e
                throw e
            }
        }
    }
}
