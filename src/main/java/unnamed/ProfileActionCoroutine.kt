/*
 * Runs one profile action on a MainViewModel, chosen by actionIndex: 0 loads the profile for
 * editing, 1 selects it, 2 speed-tests a subscription's profiles, 3 toggles chaining, and any
 * other value pins or unpins a subscription. Each action first awaits
 * viewModel.ensureInitialized() and then writes straight into the view model's underscore-prefixed
 * state flows. The chained ids are also saved through SettingsManager as a comma-joined string.
 * profileId is a profile id for indices 0, 1 and 3, but a subscription id for 2 and for the pin
 * action, where -1 stands for the virtual subscription.
 */
package unnamed

import android.util.Log

import flare.client.app.data.SettingsManager
import flare.client.app.ui.MainViewModel
import flare.client.app.widget.FlareWidgetProvider

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class ProfileActionCoroutine(
    private val viewModel: MainViewModel,
    private val profileId: Long,
    private val actionIndex: Int,
) {
    suspend fun perform() {
        // Any index outside 0..3, negatives included, falls through to pinSubscription.
        when (actionIndex) {
            0 -> loadEditingProfile()
            1 -> selectProfile()
            2 -> speedTestSubscription()
            3 -> toggleChained()
            else -> pinSubscription()
        }
    }

    private suspend fun loadEditingProfile() {
        viewModel.ensureInitialized()
        viewModel._editingProfile.value = viewModel.repository.getProfileById(profileId)
    }

    private suspend fun selectProfile() {
        viewModel.ensureInitialized()
        val currentChained = viewModel._chainedProfileIds.value.toMutableList()
        // A profile can't be both selected and chained, so it leaves the chain, and that is saved,
        // before it becomes the selection.
        if (profileId in currentChained) {
            currentChained.remove(profileId)
            viewModel._chainedProfileIds.value = currentChained
            SettingsManager(viewModel.application)
                .setChainedProfileIdsString(currentChained.joinToString(","))
        }

        viewModel.repository.selectProfile(profileId)
        viewModel._selectedProfileId.value = profileId

        // A widget failure is only logged, so selection still completes and the VPN restart below
        // still runs.
        try {
            FlareWidgetProvider.updateWidget(viewModel.application)
        } catch (e: Exception) {
            Log.e("MainViewModel", "Failed to update widget: ${e.message}")
        }

        // Only an existing or pending connection is restarted with the new profile; when
        // disconnected, selecting does not start a connection.
        val currentState = viewModel._connectionState.value
        if (currentState == ConnectionState.CONNECTED ||
            currentState == ConnectionState.CONNECTING
        ) {
            delay(300)
            viewModel.startVpn()
        }
    }

    private suspend fun speedTestSubscription() {
        viewModel.ensureInitialized()
        // -1 denotes the virtual subscription holding profiles without a subscription
        val profilesToTest = if (profileId != -1L) {
            viewModel.repository.getAllProfiles().first()
                .filter { it.subscriptionId == profileId }
        } else {
            viewModel.repository.getAllProfiles().first()
                .filter { it.subscriptionId == null }
        }
        if (profilesToTest.isNotEmpty()) {
            viewModel.speedTestProfile(profilesToTest)
        }
    }

    private suspend fun toggleChained() {
        viewModel.ensureInitialized()
        // The selected profile can't be toggled into the chain, so the call returns without
        // changing anything.
        val isActive = viewModel._selectedProfileId.value == profileId
        if (isActive) {
            return
        }

        val current = viewModel._chainedProfileIds.value.toMutableList()
        if (profileId in current) {
            current.remove(profileId)
        } else {
            current.add(profileId)
        }

        viewModel._chainedProfileIds.value = current
        val manager = SettingsManager(viewModel.application)
        manager.setChainedProfileIdsString(current.joinToString(","))

        // Example: chain [7], nothing selected, toggling 9 gives [7, 9]; 7 is then removed, [9] is
        // saved, and viewModel.selectProfile(7) makes 7 the selection.
        if (viewModel._selectedProfileId.value == null && current.isNotEmpty()) {
            val firstWasChained = current.first()
            current.remove(firstWasChained)
            viewModel._chainedProfileIds.value = current
            manager.setChainedProfileIdsString(current.joinToString(","))
            viewModel.selectProfile(firstWasChained)
        }
    }

    private suspend fun pinSubscription() {
        viewModel.ensureInitialized()
        val manager = SettingsManager(viewModel.application)

        // The virtual subscription's pin state lives in SettingsManager: the flag is flipped, and
        // the pin time is the current time or 0 when unpinning.
        if (profileId == -1L) {
            val isPinned = manager.isVirtualSubscriptionPinned()
            manager.setVirtualSubscriptionPinned(!isPinned)
            manager.setVirtualSubscriptionPinnedTime(if (!isPinned) System.currentTimeMillis() else 0L)
            return
        }

        // first() takes one snapshot of the subscriptions flow instead of collecting it.
        val subscription = viewModel.repository.getAllSubscriptions()
            .first()
            .find { it.id == profileId }

        // pinned works as a timestamp where any value above 0 means pinned; unpinning writes 0,
        // pinning writes the current time, and an unknown id changes nothing.
        if (subscription != null) {
            viewModel.repository.updateSubscriptionPinned(
                profileId,
                if (subscription.pinned > 0) 0L else System.currentTimeMillis(),
            )
        }
    }
}
