package unnamed

import android.app.Application
import android.os.Build
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser

/**
 * The clipboard text is parsed together with the subscription URL, the device model, the OS
 * release and the configured user agent; the stored subscription's name (without a title header),
 * interval and pin are kept.
 */
suspend fun parseClipboardSubscription(
    context: Application,
    subscription: SubscriptionEntity,
    clipboardText: String,
    settings: SettingsManager,
) = ClipboardParser.parse(
    context,
    subscription.url,
    clipboardText,
    Build.MODEL,
    Build.VERSION.RELEASE,
    settings.subUserAgent,
    subscription,
)
