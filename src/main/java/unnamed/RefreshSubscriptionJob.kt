/*
 * Refreshes one subscription by re-running the import on its link. The id stays in the view
 * model's refreshing set for the whole attempt. It returns whether the stored profiles were
 * replaced.
 */
package unnamed

import android.app.Application
import android.util.Log
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout

class RefreshSubscriptionJob(
  private val viewModel: MainViewModel,
  private val subscription: SubscriptionEntity,
  private val application: Application,
  private val link: String,
  private val settings: SettingsManager,
) {
  suspend fun run(): Boolean {
    var success = false

    try {
      viewModel._refreshingSubs.update { it + subscription.id }

      // The limit is 10000 milliseconds. A timeout is an Exception, so the catch below takes it
      // and the job returns false.
      val result = withTimeout(10000) {
        ClipboardImportTask(application, subscription, link, settings).run()
      }
      if (result is ClipboardParser.ParseResult.Subscription) {
        viewModel.repository.replaceSubscriptionProfiles(subscription.id, result.profiles)
        // The stored row keeps the existing id, not the one that was parsed.
        viewModel.repository.updateSubscription(result.subscription.copy(id = subscription.id))
        success = true
      }
    } catch (e: Exception) {
      Log.e("MainViewModel", "Failed to refresh ${subscription.name}", e)
    } finally {
      // The id is removed on success, failure and timeout alike.
      viewModel._refreshingSubs.update { it - subscription.id }
    }
    return success
  }
}
