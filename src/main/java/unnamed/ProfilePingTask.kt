package unnamed

import flare.client.app.data.model.ProfileEntity
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** TCP or ICMP ping of one profile; the result goes to the view model's ping states. */
class ProfilePingTask(
    private val profile: ProfileEntity,
    private val mode: String,
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The blocking socket or ping process runs on the IO dispatcher, and the result is
        // recorded back on the caller's context. A null error becomes the empty string.
        val (timeMs, error) = withContext(Dispatchers.IO) { measureProfile(profile, mode) }
        PingRecordingLambda(viewModel, null).invoke(profile.id, timeMs, error ?: "", null)
    }
}
