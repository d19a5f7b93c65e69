/*
 * Runs one of several suspending tasks chosen by caseId, casting the nullable constructor slots to
 * whatever that case needs. Case 0 drains a channel and launches an EventDispatchTask for each
 * event. Case 1 refreshes every subscription, restores the previously selected profile and reports
 * the outcome with a toast. Cases 2 and 3 register the caller's Job as the current mutation and
 * then run a block under a mutex. Any other id repeats tap gesture handling over a pointer scope.
 * A slot holding the wrong type makes the cast throw at run time.
 */
package unnamed

import android.app.Application
import android.os.Build
import flare.client.app.data.SettingsManager
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * How each slot is read depends on caseId: case 1 uses only arg, cases 2 and 3 use holder and arg,
 * case 0 uses source, target, holder and arg, and other ids use all five.
 */
class SubscriptionSyncJob(
    private val caseId: Int,
    private var scope: Any? = null,
    private var source: Any? = null,
    private var target: Any? = null,
    private var holder: Any? = null,
    private val arg: Any? = null
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(receiverScope: CoroutineScope): Any? {
        when (caseId) {
            0 -> {
                // Launches a handler per received event, taking the newest pending event if one is queued
                val channel = source as ReceiveChannel<Any?>
                for (event in channel) {
                    // If another event is already queued it replaces the one just taken, and the
                    // earlier one is skipped. When nothing is queued, or the queued value is null,
                    // the current event is used.
                    val latest = channel.tryReceive().getOrNull() ?: event
                    receiverScope.launch(
                        block = EventDispatchTask(
                            latest,
                            target as EventHandler,
                            holder as StateHolder,
                            arg as StateHolder,
                            null,
                            1
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                // The for loop ends only when the channel is closed.
                return Unit
            }
            1 -> {
                // Refreshes all subscriptions, then re-selects the previously selected profile
                val viewModel = arg as MainViewModel
                val subscriptions = viewModel.repository.allSubscriptions.first()
                // With no subscriptions there is no refresh, no profile restore and no toast.
                if (subscriptions.isEmpty()) return Unit

                val updatedCount = Ref.IntRef()
                val oldProfile = viewModel.repository.getSelectedProfile()
                val app = viewModel.getApplication<Application>()
                val settingsManager = SettingsManager(app)
                // The hardware id reaches the refresh only when the setting enables it.
                val hwid = if (settingsManager.isHwidEnabled) viewModel.hwid else null
                val currentModel = Build.MODEL
                val currentVersion = Build.VERSION.RELEASE
                // coroutineScope returns only after the refresh block and every child it launches
                // finish, so updatedCount is final before it is read below.
                coroutineScope(
                    SubscriptionRefreshTask(
                        subscriptions,
                        updatedCount,
                        viewModel,
                        app,
                        hwid,
                        settingsManager,
                        null,
                        0
                    ) as suspend CoroutineScope.() -> Unit
                )

                if (oldProfile != null) {
                    val profilesList = viewModel.repository.allProfiles.first()
                    // The old selection is found again by comparing uri, name and subscriptionId
                    // together, not by its id.
                    val matchedProfile = profilesList.find {
                        it.uri == oldProfile.uri &&
                        it.name == oldProfile.name &&
                        it.subscriptionId == oldProfile.subscriptionId
                    }
                    if (matchedProfile != null) {
                        viewModel.repository.selectProfile(matchedProfile.id)
                        viewModel._selectedProfileId.value = matchedProfile.id
                    } else {
                        // When nothing matches, only the in-memory selection is cleared; the
                        // repository's selection is left untouched.
                        viewModel._selectedProfileId.value = null
                    }
                }

                // On success the current time is saved as the last update, and the count is
                // formatted into the message, for example 3 into subscriptionsUpdatedFormat.
                if (updatedCount.element > 0) {
                    settingsManager.lastSubUpdateTime = System.currentTimeMillis()
                    val message = String.format(
                        AppStrings.get().subscriptionsUpdatedFormat,
                        updatedCount.element
                    )
                    ToastManager.show(ToastType.SUCCESS, message, 4)
                    return Unit
                }
                ToastManager.show(ToastType.ERROR, AppStrings.get().subscriptionsUpdateFailed, 4)
                // After the failure toast the task stays suspended for 60000 ms before it returns.
                delay(60000L)
                return Unit
            }
            2 -> {
                // Runs the block under the lock after cancelling any running mutation it may replace
                val mutationLock = holder as PriorityMutationLock
                val block = arg as suspend () -> Any?
                val mutation = PriorityMutation(PriorityLevel.Default, receiverScope.coroutineContext[Job]!!)
                // The mutation is registered before the mutex is awaited. The !! on the Job throws
                // if the receiver scope's context has none.
                mutationLock.tryMutateOrCancel(mutation)
                return mutationLock.mutex.withLock {
                    try {
                        block()
                    } finally {
                        // Clears the slot only if it still holds this mutation, so a newer one
                        // registered meanwhile stays in place; this runs even when block throws or
                        // is cancelled.
                        mutationLock.currentMutation.compareAndSet(mutation, null)
                    }
                }
            }
            3 -> {
                // Replaces the running mutation, cancelling it, then runs the block under the lock
                val mutationLock = holder as MutationLock
                val block = arg as suspend () -> Any?
                val mutation = ActiveMutation(receiverScope.coroutineContext[Job]!!)
                // If another caller swaps the slot between get and compareAndSet, the swap fails
                // and the loop reads the slot again.
                while (true) {
                    val previous = mutationLock.currentMutation.get()
                    if (previous != null && MutationPriority.Default < MutationPriority.Default) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    if (mutationLock.currentMutation.compareAndSet(previous, mutation)) {
                        // The replaced job is cancelled only after this mutation is installed; a
                        // null previous cancels nothing.
                        previous?.job?.cancel(MutationInterruptedException("Mutation interrupted"))
                        break
                    }
                }
                return mutationLock.mutex.withLock {
                    try {
                        block()
                    } finally {
                        mutationLock.currentMutation.compareAndSet(mutation, null)
                    }
                }
            }
            else -> {
                // Handles pointer gestures one after another with a shared press scope
                val pointerScope = scope as PointerScope
                // The press scope is built once and handed to the tap task, so it is not recreated
                // for each repeat.
                val pressScope = PressScope(pointerScope)
                GestureLoops.repeatGestures(
                    pointerScope,
                    TapGestureTask(
                        receiverScope,
                        pressScope,
                        source as Function1<*, *>?,
                        target as Function1<*, *>?,
                        holder as Function3<*, *, *>?,
                        arg as Function1<*, *>?,
                        null
                    )
                )
                // This is reached only when repeatGestures returns, and its result is not passed
                // on.
                return Unit
            }
        }
    }
}
