package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The import step is reported as successful even when importDataFromUri failed, because it
 * swallows every exception.
 */
internal suspend fun importDataWithDelay(context: Context, uri: Uri, currentStep: androidx.compose.runtime.MutableState<DataMgmtStep?>) {
    delay(1500L)
    withContext(Dispatchers.IO) {
        importDataFromUri(context, uri)
    }
    currentStep.value = DataMgmtStep.IMPORT_SUCCESS
}
