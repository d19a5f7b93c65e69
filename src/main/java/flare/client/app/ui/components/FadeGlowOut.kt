package flare.client.app.ui.components

import unnamed.Animation
import unnamed.Border

suspend fun fadeGlowOut(glowAlpha: Animation) {
    // This suspends until the glow reaches zero over 200 ms.
    glowAlpha.animateTo(0f, Border.tween(200))
}
