package flare.client.app.ui.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import unnamed.HapticFeedback
import unnamed.TapPosition
import unnamed.detectTapGestures

/**
 * Pointer input handler for FlareCard: a long press gives haptic feedback and calls onLongClick,
 * a tap calls onClick.
 */
private class FlareCardPointerHandler(
    private val haptic: HapticFeedback,
    private val onLongClick: ((TapPosition) -> Unit)?,
    private val onClick: (() -> Unit)?,
) : PointerInputEventHandler {
    /**
     * Both callbacks are optional; a long press still gives haptic feedback when onLongClick is
     * null, and a tap with no onClick does nothing.
     */
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures suspends while the pointer input scope is active, so a long press
        // reports only onLongPress, never onTap.
        detectTapGestures(
            onLongPress = { offset ->
                haptic.performHapticFeedback(0)
                onLongClick?.invoke(offset)
            },
            onTap = {
                onClick?.invoke()
            },
        )
    }
}
