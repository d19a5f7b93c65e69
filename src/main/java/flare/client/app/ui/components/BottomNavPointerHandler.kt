/*
 * Routes taps on the shrunk bottom bar: a double tap calls onDoubleTapPill when shrunk to home,
 * and a single tap calls onArrowClick otherwise.
 */
package flare.client.app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.handleBottomNavPointer(
    isShrunk: Boolean,
    isShrunkToHome: Boolean,
    onDoubleTapPill: () -> Unit,
    onArrowClick: () -> Unit,
) {
    // When the bar is not shrunk, this returns without installing any tap detector.
    if (!isShrunk) return
    detectTapGestures(
        onDoubleTap = {
            if (isShrunkToHome) {
                onDoubleTapPill()
            }
        },
        onTap = {
            if (!isShrunkToHome) {
                onArrowClick()
            }
        },
    )
}
