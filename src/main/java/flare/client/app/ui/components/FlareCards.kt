package flare.client.app.ui.components

import androidx.compose.runtime.MutableState

// Click handlers of the card kinds: each marks its card [pressed] (which starts the card's press
// animation) and then runs the card's action; an expandable card flips its expanded state instead.

fun onSettingsCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onActionCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onToggleCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onSelectorCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onInputCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onAppCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onSwitchCardClick(action: () -> Unit, pressed: MutableState<Boolean>) = press(action, pressed)

fun onExpandableCardClick(action: () -> Unit, expanded: MutableState<Boolean>) {
    // The state is flipped before the action, so the action sees the new expanded value.
    expanded.value = !expanded.value
    action()
}

/**
 * pressed is set before the action runs, and nothing here clears it.
 */
private fun press(action: () -> Unit, pressed: MutableState<Boolean>) {
    pressed.value = true
    action()
}
