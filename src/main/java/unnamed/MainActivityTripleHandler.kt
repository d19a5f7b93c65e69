package unnamed

import androidx.lifecycle.lifecycleScope
import flare.client.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The onboarding's bypass presets (kind 2): the chosen service groups become the bypass lists. */
class MainActivityTripleHandler(val activity: MainActivity, val kind: Int) : (Boolean, Boolean, Boolean, String) -> Unit {
    override fun invoke(russianServices: Boolean, messengers: Boolean, aiServices: Boolean, tag: String) {
        // Collection runs on IO in the activity's lifecycle scope and is cancelled when that scope
        // ends.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            AppBypassCollector(activity, russianServices, messengers, aiServices, tag).collect()
        }
    }
}
