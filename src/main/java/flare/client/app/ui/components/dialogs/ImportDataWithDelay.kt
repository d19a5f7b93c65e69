package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** A failed import returns the dialog to its first page instead of the success step. */
internal suspend fun importDataWithDelay(context: Context, uri: Uri, currentStep: androidx.compose.runtime.MutableState<DataMgmtStep?>) {
    delay(1500L)
    val imported = withContext(Dispatchers.IO) {
        importDataFromUri(context, uri)
    }
    currentStep.value = if (imported) DataMgmtStep.IMPORT_SUCCESS else null
}
