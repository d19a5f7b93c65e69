package unnamed

import androidx.compose.runtime.MutableIntState

/** Writes the chosen index into an int state (kind 28: the split-tunnelling dialog's tab). */
class IntStateCallback(val state: MutableIntState, val kind: Int) : (Int) -> Unit {
    /**
     * Stores the index as reported, with no check against the tab count.
     */
    override fun invoke(value: Int) {
        state.intValue = value
    }
}
