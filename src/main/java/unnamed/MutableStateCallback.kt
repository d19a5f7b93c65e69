package unnamed

import androidx.compose.runtime.MutableState

/** Writes what a control reports into one of MainContent's states; kind 15 marks the screen as laid out. */
class MutableStateCallback(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    /**
     * Kind 15 ignores the reported value and always writes true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = if (kind == 15) true else value
    }
}
