/*
 * Either hands label and value straight to the parent's e (kind 0) or, for any other kind,
 * collects the parent's d into a new MultiCaseEmitter that writes to label.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FlowForwarder(
    private val kind: Int,
    private val label: FlowCollector<Any?>,
    private val value: Any?,
    private val parent: gu,
) {
    suspend fun forward(
        scope: CoroutineScope,
    ) {
        if (kind == 0) {
            parent.e.invoke(label, value)
            return
        }
        // The holder starts out null and goes only to this emitter, so each call to forward gets
        // its own holder.
        val holder = Ref.ObjectRef<Any?>()
        val childCollector = MultiCaseEmitter(
            holder,
            scope,
            parent,
            label,
            0,
        )
        parent.d.collect(childCollector)
    }
}
