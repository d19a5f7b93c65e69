package unnamed

import flare.client.app.ui.MainActivity

/**
 * A two-value setting from the settings screens (kind 0): automatic subscription updates, on or off,
 * and their interval in seconds.
 */
class MainActivityPairHandler(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        // first must be a Boolean or the cast throws. second is stored as its string form, so 3600
        // becomes "3600".
        val enabled = first as Boolean
        activity.settings.setSubAutoUpdateEnabled(enabled)
        activity.settings.setSubAutoUpdateInterval(second.toString())
    }
}
