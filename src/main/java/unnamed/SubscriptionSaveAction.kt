/*
 * Writes the name and link edited in the subscription dialog back to the repository, closing the
 * dialog before the update runs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.MainActivity
import kotlinx.coroutines.launch

/** Saves the name and link typed into the edit-subscription dialog, then closes it. */
class SubscriptionSaveAction(
    val activity: MainActivity,
    val subscription: SubscriptionEntity,
    val name: MutableState<String>,
    val url: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Both fields are trimmed; copy keeps every other field of the subscription.
        val edited = subscription.copy(name = name.value.trim(), url = url.value.trim())
        activity.showEditSubscriptionDialog.value = false
        // The update is launched in the activity's lifecycle scope, so it is cancelled if that
        // scope ends first.
        activity.lifecycleScope.launch {
            activity.mainViewModel.repository.updateSubscription(edited)
        }
    }
}
