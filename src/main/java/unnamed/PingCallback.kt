package unnamed

import kotlin.jvm.internal.Ref

/** Result sink of a single-profile URL test: stores the delay and the error text of the pair it is given. */
class PingCallback(
    private val latencyRef: Ref.LongRef,
    private val errorRef: Ref.ObjectRef<String>,
) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(profile: Any?, result: Any?) {
        val pair = result as Pair<*, *>
        // The error may be null. A non-string second value throws ClassCastException.
        latencyRef.element = (pair.first as Number).toLong()
        errorRef.element = pair.second as String?
    }
}
