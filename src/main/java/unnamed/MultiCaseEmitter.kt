/*
 * Handles each emitted value in one of four ways picked by kind: 0 collects a scoped flow for only
 * the latest value, 1 starts or closes a session, 2 tallies interaction events into three flags,
 * and any other kind reports the change from the previous value pair. The four untyped slots are
 * cast per kind on every emit, so a slot that does not match its kind throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Несколько независимых коллекторов в одном классе; ветка выбирается по [kind].
class MultiCaseEmitter(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Отмена предыдущей дочерней корутины и запуск новой для значения.
            0 -> {
                // ref holds the job launched for the previous value; null means there is nothing
                // to cancel.
                val ref = first as ResolveRef
                (ref.value as Job?)?.let { job ->
                    job.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    // Joining waits until the old child has finished cancelling, so it is done
                    // before the new child is launched.
                    job.join()
                }
                val scope = second as CoroutineScope
                // UNDISPATCHED runs the new child on the caller's thread up to its first
                // suspension before emit returns. The job is stored in ref so the next value can
                // cancel it.
                ref.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    ScopedFlowCollect(
                        third as ScopedFlow,
                        fourth as FlowCollector<Any?>,
                        value,
                    )
                }
            }
            // Запуск или закрытие сессии по флагу.
            1 -> {
                val on = value as Boolean
                val serverInfo = third as ConfigHolder
                val session = first as Session
                // The session starts only when the flag is true and the session is still active. A
                // false flag or an inactive session both lead to close.
                if (on && session.isActive()) {
                    SessionController.start(
                        second as StylusHandler,
                        session,
                        serverInfo.current(),
                        fourth as SessionCallback,
                        serverInfo.mode,
                    )
                } else {
                    SessionController.close(session)
                }
            }
            // Подсчёт событий по трём группам и публикация изменившегося состояния.
            2 -> {
                val event = value as InteractionSource
                val acc1 = first as Counter
                val lastSnap = second as Counter
                val originCount = third as Counter
                val publishTarget = fourth as StateHolder
                when (event) {
                    is AddEventLate -> acc1.count++
                    is RemoveEventLateById -> acc1.count--
                    is RemoveEventLate -> acc1.count--
                    is AddEvent -> lastSnap.count++
                    is RemoveEventById -> lastSnap.count--
                    is AddEventAlt -> originCount.count++
                    is RemoveEventAltById -> originCount.count--
                }
                // Each flag is true while its group's adds outnumber its removes. For example, two
                // AddEventLate then one RemoveEventLate leave acc1 at 1, so hasSources stays true.
                val hasSources = acc1.count > 0
                val targetMatches = lastSnap.count > 0
                val headMatches = originCount.count > 0
                var changed = false
                if (publishTarget.hasSources != hasSources) {
                    publishTarget.hasSources = hasSources
                    changed = true
                }
                if (publishTarget.targetMatches != targetMatches) {
                    publishTarget.targetMatches = targetMatches
                    changed = true
                }
                if (publishTarget.headMatches != headMatches) {
                    publishTarget.headMatches = headMatches
                    changed = true
                }
                // Publishing happens only on a flip. The first AddEvent moves lastSnap from 0 to 1
                // and publishes; a second AddEvent makes it 2 with no flag change and publishes
                // nothing.
                if (changed) {
                    UncompletedImpl.publish(publishTarget)
                }
            }
            // Разница с прошлой парой значений, флаг знака разницы и запоминание новой пары.
            else -> {
                val snapshot = value as OptionItem
                val flag = fourth as MutableFlag
                val lastSecond = third as MutableFlag
                val lastFirst = second as MutableFlag
                val current0 = snapshot.first as Number
                val current1 = snapshot.second as Number
                // A change in the first component is weighted by 100; otherwise the second
                // component's difference is used. For example, (3, 40) to (4, 10) gives 100, and
                // (3, 40) to (3, 55) gives 15.
                val diff = if (current0.toInt() != (lastFirst.value as Number).toInt()) {
                    (current0.toInt() - (lastFirst.value as Number).toInt()) * 100
                } else {
                    current1.toInt() - (lastSecond.value as Number).toInt()
                }
                (first as Function1<Int, Unit>).invoke(diff)
                // A zero diff leaves the flag at its earlier value, after the callback has already
                // been invoked with 0.
                if (diff > 0) {
                    flag.value = true
                } else if (diff < 0) {
                    flag.value = false
                }
                lastFirst.value = current0.toInt()
                lastSecond.value = current1.toInt()
            }
        }
    }
}
