/*
 * Starts one async task per subscription on the given scope, waits for all of them, and stores how
 * many returned true in the shared counter. Kind 0 runs SubscriptionFetchTask and any other kind
 * runs SubscriptionSyncTask, each built from the same view model, application, tag and settings.
 * create copies these captured values into a new instance whose scope is the value passed in, and
 * invoke runs that instance from label 0. The first pass suspends in awaitAll with label 1, and a
 * resume passes the awaited list straight to the counting step.
 */
package unnamed

import android.app.Application
import android.os.Build
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.MainViewModel

class SubscriptionSyncCoroutine(
    @JvmField val subscriptions: List<SubscriptionEntity>,
    @JvmField val counter: IntHolder,
    @JvmField val viewModel: MainViewModel,
    @JvmField val application: Application,
    @JvmField val tag: String,
    @JvmField val settings: SettingsManager,
    completion: CoroutineContinuation?,
    @JvmField val kind: Int,
) : CoroutineSuspendLambda(2, completion), ComposeLambda {

    /**
     * The scope handed to create, read at the start of invokeSuspend and cleared before
     * suspending.
     */
    @JvmField var scope: Any? = null
    /**
     * 0 before the first run and 1 while waiting in awaitAll; any other value reports an illegal
     * state.
     */
    @JvmField var label: Int = 0

    final override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        when (kind) {
            0 -> {
                val coroutine = SubscriptionSyncCoroutine(subscriptions, counter, viewModel, application, tag, settings, completion, 0)
                coroutine.scope = value
                return coroutine
            }
            else -> {
                val coroutine = SubscriptionSyncCoroutine(subscriptions, counter, viewModel, application, tag, settings, completion, 1)
                coroutine.scope = value
                return coroutine
            }
        }
    }

    final override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as CoroutineContinuation) as SubscriptionSyncCoroutine).invokeSuspend(UnitValue.INSTANCE)

    final override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        val suspended: Any = CoroutineState.COROUTINE_SUSPENDED
        val scope = this.scope as CoroutineScopeHandle?
        val results: Any?
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
            results = result
        } else {
            ResultUtils.throwOnFailure(result)
            val deviceModel = Build.MODEL
            val osRelease = Build.VERSION.RELEASE
            // The deferreds keep the order of the subscriptions, so the awaited list lines up with
            // the input list.
            val deferreds = subscriptions.map { subscription ->
                if (kind == 0) {
                    CoroutineBuilders.async(scope, null, SubscriptionFetchTask(viewModel, subscription, application, tag, settings, null), 3)
                } else {
                    CoroutineBuilders.async(scope, null, SubscriptionSyncTask(viewModel, subscription, application, tag, settings, null), 3)
                }
            }
            // label is set to 1 before awaitAll, so a later resume takes the label 1 branch with
            // the awaited list as its result.
            this.scope = null
            this.label = 1
            results = DeferredUtils.awaitAll(deferreds, this)
            if (results === suspended) {
                return suspended
            }
        }
        // The results are treated as List<Boolean>, so [true, false, true] sets counter.value to
        // 2.
        counter.value = (results as List<Boolean>).count { success ->
            success
        }
        return unit
    }
}
