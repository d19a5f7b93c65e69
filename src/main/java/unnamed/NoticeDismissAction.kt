package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import flare.client.app.ui.MainActivity

/**
 * The notice dialog's action button (kind 29 of the merged LambdaDispatcher, which stays out of the
 * build): dismisses the notice, then opens its link when it has one.
 */
class NoticeDismissAction(val kind: Int, val activity: MainActivity, val notice: State<NoticeState>) : () -> Unit {
    override fun invoke() {
        // Dismissed first, so the notice closes even when the link is blank or no app can open it.
        activity.mainViewModel.dismissNotice()
        val url = notice.value.actionUrl
        // A blank or whitespace-only link only dismisses.
        if (url.isBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // No viewer for the link: nothing to open.
        }
    }
}
