/*
 * Waits PRESS_DELAY_MILLIS, emits target, then stores it as the owner's second or first target
 * depending on isSecond.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun StateUpdater(flow: InteractionEmitter, target: PressEvent, isSecond: Boolean, owner: PressHolder) {
    val base: Long = PRESS_DELAY_MILLIS

    delay(base)

    flow.emit(target)

    if (isSecond) {
        owner.secondTarget = target
    } else {
        owner.firstTarget = target
    }

}
