package unnamed

import androidx.lifecycle.lifecycleScope
import flare.client.app.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Settings changes started outside the settings screens. */
object AppSettings {
    /**
     * Turns split tunnelling on with [packages] and [hosts] as its app and site lists, both in mode
     * [tag] (the onboarding bypass presets, J36); the work is AppSettingsLambda variant 3.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun applySelectionSets(context: MainActivity, tag: String, packages: Set<String>, hosts: Set<String>) {
        val block = AppSettingsLambda(context, tag, LinkedHashSet(packages), LinkedHashSet(hosts), null, 3)
        context.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}
