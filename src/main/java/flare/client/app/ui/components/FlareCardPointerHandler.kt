/*
 * Turns pointer input on a card into tap and long-press callbacks, with a haptic pulse before the
 * long-press callback gets the press offset. A null callback leaves its gesture detected but
 * without effect.
 */
package flare.client.app.ui.components

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Pointer input handler for FlareCard: a long press gives haptic feedback and calls onLongClick,
 * a tap calls onClick.
 */
class FlareCardPointerHandler(
    private val haptic: HapticFeedback,
    private val onLongClick: ((Offset) -> Unit)?,
    private val onClick: (() -> Unit)?,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Because onLongPress is supplied, a press held past the long-press timeout fires it
        // instead of onTap.
        detectTapGestures(
            onLongPress = { offset ->
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onLongClick?.invoke(offset)
            },
            onTap = {
                onClick?.invoke()
            },
        )
    }
}
