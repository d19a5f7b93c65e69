package unnamed

import flare.client.app.ui.MainActivity

/**
 * A callback without arguments. Built with a kind it captures nothing and does nothing (MainContent
 * passes kind 27); built with the activity it opens the logs dialog.
 */
class SimpleAction private constructor(val kind: Int, val activity: MainActivity?) : () -> Unit {
    constructor(kind: Int) : this(kind, null)
    /**
     * Kind -1 marks the form built with the activity.
     */
    constructor(activity: MainActivity) : this(-1, activity)

    override fun invoke() {
        // The kind-only form has no activity, so nothing runs.
        activity?.setBusy(true)
    }
}
