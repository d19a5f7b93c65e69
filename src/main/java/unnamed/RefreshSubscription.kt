/*
 * Re-fetches one subscription within ten seconds, replacing its stored profiles and metadata on
 * success, while its id sits in _refreshingSubs.
 */
package unnamed

import android.app.Application
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

suspend fun MainViewModel.RefreshSubscription(
    subscription: SubscriptionEntity,
    application: Application,
    source: String,
    settingsManager: SettingsManager,
): Boolean {
    _refreshingSubs.update { it + subscription.id }
    return try {
        // A timeout throws TimeoutCancellationException, which the catch below turns into false.
        val result = withTimeout(10000L) {
            parseClipboardSubscription(application, subscription, source, settingsManager)
        }
        if (result is flare.client.app.data.parser.ClipboardParser.ParseResult.Subscription) {
            repository.replaceSubscriptionProfiles(subscription.id, result.profiles)
            // Reusing the old id keeps the row matched to its replaced profiles.
            repository.updateSubscription(result.subscription.copy(id = subscription.id))
            true
        } else {
            false
        }
    } catch (e: Exception) {
        android.util.Log.e("MainViewModel", "Failed to refresh ${subscription.name}", e)
        false
    } finally {
        // Runs on every outcome, so the id never stays marked as refreshing.
        _refreshingSubs.update { it - subscription.id }
    }
}
