/*
 * Routes each emitted value by tag, casting payload to what that job needs: starting stylus
 * handwriting, applying add or remove events to a list, storing a value and then aborting,
 * emitting whether any subscription is expanded, or writing a Float.
 */
package unnamed

import android.os.Build
import android.view.View
import flare.client.app.data.model.DisplayItem
import kotlinx.coroutines.flow.FlowCollector

class DispatchAction(
    val payload: Any,
    val tag: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                val host = payload as HandwritingHost
                // Below API 34 the emitted value is ignored and nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    host.inputMethodManager()
                        .startStylusHandwriting(host.view as View)
                }
            }

            1 -> {
                val next = value as StateEvent
                val dst = payload as MutableEventList
                when (next) {
                    is AddEvent -> dst.add(next)
                    is RemoveEventById -> dst.remove(next.id)
                    is AddEventAlt -> dst.add(next)
                    is RemoveEventAltById -> dst.remove(next.id)
                    is AddEventLate -> dst.add(next)
                    is RemoveEventLateById -> dst.remove(next.id)
                    is RemoveEventLate -> dst.remove(next.id)
                }
            }

            2 -> {
                val holder = payload as ErrorHolder
                holder.error = value
                // The value is stored before the throw, so it is still available after collection
                // aborts.
                throw DispatchException(this)
            }

            3 -> {
                val collector = payload as FlowCollector<Any?>
                // Example: a list with one collapsed and one expanded SubscriptionItem gives true,
                // while a list with no SubscriptionItem gives false.
                val anyExpanded = (value as List<*>)
                    .filterIsInstance<DisplayItem.SubscriptionItem>()
                    .let { it.isNotEmpty() && it.any(DisplayItem.SubscriptionItem::isExpanded) }
                collector.emit(anyExpanded)
            }

            else -> {
                // Any tag other than 0 to 3 lands here, and an Int 12 becomes 12.0f.
                val size = (value as Number).toFloat()
                (payload as ValueHolder2).c.setValue(size)
            }
        }
    }
}
