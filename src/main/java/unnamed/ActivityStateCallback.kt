package unnamed

import androidx.compose.runtime.MutableState
import flare.client.app.ui.MainActivity

/** The app-trigger switch of the split-tunnelling dialog (kind 26); it is saved with the dialog. */
class ActivityStateCallback(val kind: Int, val activity: MainActivity, val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Only the shown switch changes here; saving happens with the dialog.
        state.value = enabled
    }
}
