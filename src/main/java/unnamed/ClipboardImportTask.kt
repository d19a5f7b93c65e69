/*
 * Holds the application, subscription, source tag and settings so that a later call to run passes
 * them unchanged to parseClipboardSubscription and returns whatever it produces.
 */
package unnamed

import android.app.Application
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity

class ClipboardImportTask(
    private val application: Application,
    private val subscription: SubscriptionEntity,
    private val sourceTag: String,
    private val settings: SettingsManager
) {
    suspend fun run(): Any? = parseClipboardSubscription(application, subscription, sourceTag, settings)
}
