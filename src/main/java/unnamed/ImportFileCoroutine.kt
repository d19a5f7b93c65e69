package unnamed

import android.net.Uri
import flare.client.app.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports a .json or .txt file chosen in the document picker: its text goes through the same import
 * as pasted text.
 */
class ImportFileCoroutine(
    val activity: MainActivity,
    val uri: Uri,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The read runs on the IO dispatcher so the main thread never waits on the content
        // provider.
        val text = withContext(Dispatchers.IO) {
            try {
                // A null stream or any exception yields null, which leads to the unknown-format
                // message.
                activity.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
            } catch (e: Exception) {
                null
            }
        }
        // Empty and whitespace-only files get the same message as unreadable ones.
        if (text.isNullOrBlank()) {
            activity.showMessage(AppStrings.get().unknownImportError())
        } else {
            // Leading and trailing whitespace and newlines are removed before the text reaches the
            // import.
            activity.mainViewModel.importFromClipboard(text.trim())
        }
    }
}
