package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** A failed export returns the dialog to its first page instead of the success step. */
internal suspend fun exportDataWithDelay(context: Context, uri: Uri, currentStep: androidx.compose.runtime.MutableState<DataMgmtStep?>) {
    // Holds for 1.5 seconds before the file work starts.
    delay(1500L)
    val exported = withContext(Dispatchers.IO) {
        exportDataToUri(context, uri)
    }
    currentStep.value = if (exported) DataMgmtStep.EXPORT_SUCCESS else null
}
