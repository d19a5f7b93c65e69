/*
 * Bundles three coroutine bodies and picks one by an integer kind. Kind 0 imports clipboard text
 * as a profile under a default subscription and selects it. Kind 1 launches connection tests for
 * profiles not yet tested, under a shared concurrency limit. Any other value streams the animator
 * duration scale each time a settings observer signals the channel. Each branch needs only its own
 * constructor arguments and force-unwraps them, so a branch started without one of them throws
 * NullPointerException.
 */
package unnamed

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings

import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.ui.MainViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ClipboardImportCoroutine(
    private val kind: Int,
    private val model: MainViewModel? = null,
    private val text: String? = null,
    private val name: String? = null,
    private val resolver: ContentResolver? = null,
    private val uri: Uri? = null,
    private val observer: ContentObserver? = null,
    private val channel: Channel<Any?>? = null,
    private val context: Context? = null,
    private val scope: CoroutineScope? = null,
    private val profiles: List<ProfileEntity>? = null,
    private val usedIndexes: HashSet<Int>? = null,
    private val collector: FlowCollector<Float>? = null,
    private val limiter: Semaphore? = null,
    private val timeoutMs: Int = 0,
    private val testUrl: String? = null,
    private val testMode: String? = null,
    private val onTest: (suspend (Int, ProfileEntity, Int, String, String) -> Unit)? = null,
) {
    suspend fun run() = when (kind) {
        0 -> importFromClipboard(model!!, text!!, name!!)
        1 -> syncProfiles(
            scope!!,
            profiles!!,
            usedIndexes!!,
            limiter!!,
            timeoutMs,
            testUrl!!,
            testMode!!,
            onTest!!
        )
        else -> watchAnimatorScale(resolver!!, uri!!, observer!!, channel!!, context!!, collector!!)
    }

    /**
     * Reuses the first existing subscription whose name counts as the default one; only when none
     * exists does it insert a new row, then copies the returned id into the entity so profiles
     * attach to the stored row.
     */
    private suspend fun importFromClipboard(model: MainViewModel, s: String, f: String) {
        val application = model.getApplication<Application>()
        val subName = AppStrings.get().defaultSubscriptionName()
        val existingSubs = model.repository.getAllSubscriptions().first()
        var sub = existingSubs.firstOrNull { AppStrings.isDefaultSubscriptionName(it.name) }

        if (sub == null) {
            sub = SubscriptionEntity(0L, subName, "", 0L, 0L, Long.MAX_VALUE)
            val newId = model.repository.insertSubscription(sub)
            sub = sub.copy(id = newId)
        }

        // The parsed profile keeps its source text as uri but takes the caller's name in place of
        // the parsed one.
        val profile2 = ClipboardParser.buildProfileFromUri(application, s, sub.id).copy(name = f)
        model.repository.insertProfile(profile2)
        // The inserted profile is found again by matching uri and subscription id, not by an
        // insert result; if several match, the first in the list is selected, and if none match,
        // nothing is selected.
        val profiles = model.repository.getAllProfiles().first()
        val newProfile =
            profiles.firstOrNull { it.uri == s && it.subscriptionId == sub.id }
        if (newProfile != null) {
            model.selectProfile(newProfile.id)
        }
    }

    private fun syncProfiles(
        scope: CoroutineScope,
        profiles: List<ProfileEntity>,
        used: HashSet<Int>,
        limiter: Semaphore,
        timeoutMs: Int,
        testUrl: String,
        testMode: String,
        onTest: suspend (Int, ProfileEntity, Int, String, String) -> Unit,
    ) {
        // Returns at once without waiting for tests: each index not in used gets its own IO
        // coroutine, and the semaphore caps how many onTest calls run together. For example, 10
        // profiles, used {0, 3} and 4 permits launch 8 coroutines with at most 4 running at a
        // time.
        for (idx in profiles.indices) {
            if (idx !in used) {
                val profile = profiles[idx]
                scope.launch(Dispatchers.IO) {
                    limiter.withPermit { onTest(idx, profile, timeoutMs, testUrl, testMode) }
                }
            }
        }
    }

    private suspend fun watchAnimatorScale(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        channel: Channel<Any?>,
        context: Context,
        collector: FlowCollector<Float>,
    ) {
        // The observer is registered before the loop and removed in finally, so closing the
        // channel or cancelling the collector always unregisters it.
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Each signal from the observer re-reads and emits the current scale
            for (change in channel) {
                // Each received value is ignored; only the fact of a change matters, and a missing
                // setting reads as 1.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f
                )
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
