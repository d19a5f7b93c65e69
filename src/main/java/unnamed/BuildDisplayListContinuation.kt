/*
 * Combines six upstream values into one display list and emits it to the collector. invoke
 * receives the collector and the value array, stores them in a fresh instance and runs it. Label 0
 * groups the profiles, calls the view model and starts emit with this instance as its completion,
 * so a suspended emit resumes it at label 1, which only rethrows a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import flare.client.app.data.model.ProfileSummary
import flare.client.app.ui.MainViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

class BuildDisplayListContinuation(
    @JvmField val viewModel: MainViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var label = 0
    @JvmField
    var flow: FlowCollector<Any?>? = null
    @JvmField
    var args: Array<Any?>? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val collector = p1 as FlowCollector<Any?>?
        @Suppress("UNCHECKED_CAST")
        val values = p2 as Array<Any?>?
        @Suppress("UNCHECKED_CAST")
        val completion = p3 as Continuation<Any?>?
        val continuation = BuildDisplayListContinuation(viewModel, completion)
        continuation.flow = collector
        continuation.args = values
        return continuation.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val collector = flow
        val values = args
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Array order is fixed: subscriptions, profiles, keys, selected id, value map, extra
            // keys; a wrong type in any slot throws on its cast.
            val subscriptions = values!![0] as List<*>
            val profiles = values[1] as List<*>
            val keySet = values[2] as Set<*>
            val selectedId = values[3] as Long?
            val valueMap = values[4] as Map<*, *>
            val extraKeySet = values[5] as Set<*>
            // Profiles grouped by their subscription id
            val grouped = LinkedHashMap<Long?, MutableList<Any?>>()
            for (item in profiles) {
                val subscriptionId = (item as ProfileSummary).subscriptionId
                var group = grouped[subscriptionId]
                if (group == null) {
                    group = ArrayList()
                    grouped[subscriptionId] = group
                }
                group.add(item)
            }
            // Profiles without a subscription
            val standalone = ArrayList<Any?>()
            for (item in profiles) {
                if ((item as ProfileSummary).subscriptionId == null) {
                    standalone.add(item)
                }
            }
            val displayList = viewModel.buildDisplayList(subscriptions, standalone, grouped, keySet, selectedId, valueMap, extraKeySet)
            // Cleared before emitting so the frame keeps no reference to the inputs while emit is
            // suspended.
            flow = null
            args = null
            this.label = 1
            @Suppress("UNCHECKED_CAST")
            val emitted = (suspend { collector!!.emit(displayList) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
            val suspended = COROUTINE_SUSPENDED
            if (emitted === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
