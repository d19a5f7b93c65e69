/*
 * Measures one profile's latency as a (milliseconds, error) pair, either through measureProfile in
 * TCP or ICMP mode or, in via mode, through PingHelperTask reporting into mutable refs through
 * PingCallback.
 */
package unnamed

import android.content.Context
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.ProfileEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingMeasurer(
    private val viaMode: Boolean,
    private val context: Context,
    private val profile: ProfileEntity,
    private val settings: SettingsManager,
) {
    suspend fun measure(): Pair<Long, String?> {
        if (!viaMode) {
            // Only an exact ICMP setting selects ICMP; any other value, the empty string included,
            // selects TCP.
            val mode = if (settings.getPingType() != "ICMP") "TCP" else "ICMP"
            return withContext(Dispatchers.IO) {
                measureProfile(profile, mode)
            }
        }
        // These defaults stand if the helper never reports, giving (-1, Timeout).
        val latencyRef = Ref.LongRef()
        latencyRef.element = -1L
        val errorRef = Ref.ObjectRef<String>()
        errorRef.element = "Timeout"
        try {
            val profiles = listOf(profile)
            val testUrl = settings.getPingTestUrl()
            val callback = PingCallback(latencyRef, errorRef)
            withContext(Dispatchers.IO) {
                PingHelperTask(
                    context,
                    profiles,
                    testUrl,
                    callback,
                ).invoke(this)
            }
        } catch (exception: Exception) {
            // The latency already in latencyRef is kept, which is -1 unless the callback wrote
            // one; only the error text is replaced.
            errorRef.element = exception.message ?: "Error"
        }
        return Pair(
            latencyRef.element,
            errorRef.element,
        )
    }
}
