package unnamed

import flare.client.app.data.model.ProfileSummary
import flare.client.app.ui.MainViewModel

/**
 * Combines six upstream values into the display list and emits it to the collector.
 */
class BuildDisplayListContinuation(
    @JvmField val viewModel: MainViewModel,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(3, completion), Invokable3 {
    @JvmField
    var label = 0
    @JvmField
    var flow: ValueCollector? = null
    @JvmField
    var args: Array<Any?>? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as ValueCollector?
        @Suppress("UNCHECKED_CAST")
        val values = p2 as Array<Any?>?
        val completion = p3 as CoroutineContinuation?
        val continuation = BuildDisplayListContinuation(viewModel, completion)
        continuation.flow = collector
        continuation.args = values
        return continuation.invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val collector = flow
        val values = args
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // values must hold six entries in this order: subscriptions, profiles, key set,
            // selected id, value map, extra key set.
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
            // References are dropped before emitting so the suspended frame does not keep the
            // inputs alive.
            flow = null
            args = null
            this.label = 1
            val emitted = collector!!.emit(displayList, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (emitted === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
