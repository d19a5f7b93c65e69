package unnamed

import android.content.Context
import flare.client.app.data.model.ProfileEntity
import kotlinx.coroutines.CoroutineScope

/** URL test of a list of profiles through the core; each result goes to [onResult] (profile, Pair(ms, error)). */
class UrlPingTask(
    private val context: Context,
    private val profiles: List<ProfileEntity>,
    private val url: String,
    private val onResult: suspend (Any?, Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hands the whole run to PingHelperTask in the caller's scope, and results arrive only through
     * onResult.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PingHelperTask(context, profiles, url, onResult).invoke(scope)
    }
}
