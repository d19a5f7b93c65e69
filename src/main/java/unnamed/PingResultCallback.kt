package unnamed

import flare.client.app.data.model.ProfileEntity
import flare.client.app.ui.MainViewModel

/** Result sink of a URL test of many profiles: (profile, Pair(ms, error)) goes to the view model's ping states. */
class PingResultCallback(private val viewModel: MainViewModel) : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(profile: Any?, result: Any?) {
        val pair = result as Pair<*, *>
        val timeMs = (pair.first as Number).toLong()
        // A null error becomes the empty string, so the ping state always gets non-null error
        // text.
        PingRecordingLambda(viewModel, null).invoke((profile as ProfileEntity).id, timeMs, (pair.second as String?) ?: "", null)
    }
}
