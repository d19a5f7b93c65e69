package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The success step is set even when the export failed, since exportDataToUri never throws.
 */
internal suspend fun exportDataWithDelay(context: Context, uri: Uri, currentStep: androidx.compose.runtime.MutableState<DataMgmtStep?>) {
    // Holds for 1.5 seconds before the file work starts.
    delay(1500L)
    withContext(Dispatchers.IO) {
        exportDataToUri(context, uri)
    }
    currentStep.value = DataMgmtStep.EXPORT_SUCCESS
}
