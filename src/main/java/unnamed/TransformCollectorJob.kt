package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Преобразует каждое значение через [transform] и отдаёт результат в коллектор.
 */
class TransformCollectorJob(
    private val transform: suspend (Any?) -> Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Transform finishes before emit, so the collector receives values in the order they
        // arrive.
        collector.emit(transform(value))
    }
}
