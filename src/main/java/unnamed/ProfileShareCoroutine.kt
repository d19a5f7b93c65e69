/*
 * Loads a stored profile by the summary's id off the main thread, formats it as a proxy link, then
 * either copies and shares that link or shows it as a QR code dialog. Both paths show an error
 * message and stop if the lookup or the formatting yields null. ProfileShareCoroutine picks the
 * path from its kind.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import flare.client.app.data.model.ProfileSummary
import flare.client.app.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadProfile(activity: MainActivity, summary: ProfileSummary) =
        activity.mainViewModel.getProfileById(summary.id)

suspend fun shareProfileLink(activity: MainActivity, summary: ProfileSummary) {
    // Only the lookup runs on the IO dispatcher; the steps after it run back on the caller's
    // dispatcher, where they touch the activity.
    val entity = withContext(Dispatchers.IO) { loadProfile(activity, summary) }
    if (entity == null) {
        activity.showMessage(AppStrings.get().errorMessage())
        return
    }
    val link = ProxyLinkFormatter.format(entity)
    if (link == null) {
        activity.showMessage(AppStrings.get().errorMessage())
        return
    }
    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The link is copied before the chooser opens, so it stays on the clipboard even if the
    // chooser is dismissed.
    clipboard.setPrimaryClip(ClipData.newPlainText("proxy_link", link))
    activity.showMessage(AppStrings.get().copiedMessage())
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link)
    }
    activity.startActivity(Intent.createChooser(shareIntent, AppStrings.get().shareChooserTitle()))
}

suspend fun showProfileQrCode(activity: MainActivity, summary: ProfileSummary) {
    val entity = withContext(Dispatchers.IO) { loadProfile(activity, summary) }
    if (entity == null) {
        activity.showMessage(AppStrings.get().errorMessage())
        return
    }
    val link = ProxyLinkFormatter.format(entity)
    if (link == null) {
        activity.showMessage(AppStrings.get().errorMessage())
        return
    }
    // The flag and bitmap are set before the dialog flag, so the dialog opens with this profile's
    // image.
    activity.isSubscriptionQr.value = false
    val bmp = activity.createBitmap(link)
    activity.profileQrBitmap.value = bmp
    activity.showProfileQrDialog.value = true
}

/** Shares a profile from the home list as MainActivityCallback starts it: kind 1 as a link, kind 3 as a QR code. */
class ProfileShareCoroutine(
    val activity: MainActivity,
    val summary: ProfileSummary,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only kind 1 shares a link; every other value, 3 included, shows the QR code.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) shareProfileLink(activity, summary) else showProfileQrCode(activity, summary)
    }
}
