package unnamed

import flare.client.app.data.model.ProfileEntity
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** Process-wide state of the URL test through the core (PingHelperTask): setup once, one run at a time. */
object LibboxSetup {
    @Volatile
    @JvmField
    var setupDone: Boolean = false

    @JvmField
    val setupLock = Any()

    @JvmField
    val pingMutex = Mutex()

    /** Timeout of one URL test, ms. */
    const val URL_TEST_TIMEOUT_MS = 5000

    /**
     * URL-tests each profile of the batch through a temporary core holding only its outbounds, all at
     * once, and reports `onResult(profile, Pair(delayMs or -1, error text or null))` for each.
     */
    suspend fun pingBatch(batch: List<*>, url: String, index: Int, onResult: suspend (Any?, Any?) -> Unit) {
        // coroutineScope returns only after every test has finished. urlTest errors are caught,
        // but if onResult throws, the other tests in the batch are cancelled.
        coroutineScope {
            batch.map { item ->
                async(Dispatchers.IO) {
                    val profile = item as ProfileEntity
                    val result = try {
                        Pair(urlTest(profile.configJson, url), null)
                    } catch (e: Exception) {
                        // Any failure, including a config with no proxy outbound, is reported as
                        // delay -1 with its message.
                        Pair(-1L, e.message ?: "Error")
                    }
                    onResult(profile, result)
                }
            }.awaitAll()
        }
    }

    private suspend fun urlTest(configJson: String, url: String): Long = withContext(Dispatchers.IO) {
        val outbounds = JSONObject(configJson).optJSONArray("outbounds") ?: JSONArray()
        var tag: String? = null
        val kept = JSONArray()
        for (i in 0 until outbounds.length()) {
            val outbound = outbounds.optJSONObject(i) ?: continue
            val type = outbound.optString("type")
            // Only the first outbound whose type is not one of these built-ins is tested. Later
            // outbounds are still kept in the config.
            if (tag == null && type !in setOf("direct", "block", "dns", "selector", "urltest")) {
                // An untagged outbound gets the tag "proxy" so urlTest has a name to address.
                if (outbound.optString("tag").isEmpty()) outbound.put("tag", "proxy")
                tag = outbound.getString("tag")
            }
            kept.put(outbound)
        }
        if (tag == null) throw IllegalArgumentException("no proxy outbound")
        // The temporary config holds nothing but the kept outbounds, with logging disabled.
        val config = JSONObject().put("log", JSONObject().put("disabled", true)).put("outbounds", kept)
        val service = Libbox.newService(config.toString())
        service.start()
        // close runs even when urlTest throws, so no core instance outlives its test.
        try {
            service.urlTest(tag, url, URL_TEST_TIMEOUT_MS)
        } finally {
            service.close()
        }
    }
}
