package unnamed

import android.app.Application
import android.util.Log

import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.ui.MainViewModel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

// Coroutine body of MainViewModel's subscription refresh.
// Re-parses the subscription, replaces its profiles and updates its info. If the selected
// profile belonged to this subscription, selection moves to the profile with the same
// uri and name in the new set, or is cleared when there is none.
suspend fun refreshSubscription(viewModel: MainViewModel, sub: SubscriptionEntity) {
    // Marks the subscription as refreshing before any work, so the mark is visible for the whole
    // call.
    viewModel._refreshingSubs.update { it + sub.id }
    val app = viewModel.getApplication<Application>()
    val settings = SettingsManager(app)
    val hwid = if (settings.isHwidEnabled()) viewModel.hwid else null
    try {
        // Read before the profiles are replaced, because replacement changes the ids that
        // selection points to.
        val selectedId = viewModel.repository.getSelectedProfile()
        // The parse is cancelled after 10 seconds; the timeout exception lands in the catch below
        // and logs a failure.
        val result = withTimeout(10_000) {
            parseClipboardSubscription(app, sub, hwid ?: "", settings)
        }
        when (result) {
            is ClipboardParser.ParseResult.Subscription -> {
                viewModel.repository.replaceSubscriptionProfiles(sub.id, result.profiles)
                // Keeps the existing id so the refreshed info overwrites this subscription instead
                // of adding a new row.
                viewModel.repository.updateSubscription(result.subscription.copy(id = sub.id))
            }
            else -> {
                ToastManager.show(
                    ToastType.ERROR,
                    AppStrings.get().refreshFailedText(),
                    3,
                )
                // The finally block still clears the refreshing mark on this early return.
                return
            }
        }
        if (selectedId != null) {
            // True when the selection lies outside this subscription; the name says nothing about
            // the refreshed set.
            val stillSelected = selectedId.subscriptionId != sub.id
            if (stillSelected) {
                // Selection belongs to another subscription; publish it unchanged.
                viewModel._selectedProfileId.value = selectedId.id
            } else {
                // Selection was in the refreshed subscription — find the profile with the same
                // server uri+name in the new set.
                val allProfiles = viewModel.repository.allProfiles.first()
                // Matching on uri and name, not id, because replaced profiles get new ids.
                val match = allProfiles.firstOrNull {
                    it.uri == selectedId.uri &&
                            it.name == selectedId.name &&
                            it.subscriptionId == sub.id
                }
                if (match == null) {
                    // The selected server is gone from the subscription — clear selection.
                    viewModel._selectedProfileId.value = null
                } else {
                    // The new id is stored in the repository and also published to the view model.
                    viewModel.repository.selectProfile(match.id)
                    viewModel._selectedProfileId.value = match.id
                }
            }
        }
        ToastManager.show(
            ToastType.SUCCESS,
            String.format(AppStrings.get().refreshSucceededFormat(), sub.name),
            3,
        )
    } catch (e: Exception) {
        Log.e("MainViewModel", "Failed to refresh ${sub.name}", e)
        ToastManager.show(
            ToastType.ERROR,
            AppStrings.get().refreshFailedText(),
            3,
        )
    } finally {
        // Runs on success, failure and early return, so the subscription never stays marked as
        // refreshing.
        viewModel._refreshingSubs.update { it - sub.id }
    }
}
