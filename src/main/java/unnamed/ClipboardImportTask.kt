package unnamed

import android.app.Application
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser

class ClipboardImportTask(
    private val application: Application,
    private val subscription: SubscriptionEntity,
    private val sourceTag: String,
    private val settings: SettingsManager
) {
    /**
     * Parses the subscription URL, sending the device model, OS release and the configured user
     * agent along with the source tag.
     */
    suspend fun run(): Any? {
        val model = android.os.Build.MODEL
        val version = android.os.Build.VERSION.RELEASE
        return ClipboardParser.parse(
            application,
            subscription.url,
            sourceTag,
            model,
            version,
            settings.subUserAgent
        )
    }
}
