package unnamed

import android.content.Context
import android.util.Log
import flare.client.app.data.SettingsManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The app update check (J25): reads the release feed and tells the user when it names a newer
 * version than the installed one. The feed address is the setting [FEED_URL_KEY] of the app's
 * settings file; the code names none, so with the setting blank nothing is fetched. The feed is
 * JSON with the version in "tag_name" (a GitHub release) or "version".
 */
object UpdateScheduler {
    const val FEED_URL_KEY = "update_feed_url"

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }

    /** Returns the newer version found, or null (no feed, no newer version, or a failed fetch). */
    @JvmStatic
    suspend fun checkForUpdates(context: Context): String? = withContext(Dispatchers.IO) {
        val feedUrl = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)
            .getString(FEED_URL_KEY, "")
        // A missing or blank setting means there is no feed, and nothing is fetched.
        if (feedUrl.isNullOrBlank()) return@withContext null
        val installed = try {
            // A missing versionName or a failed lookup counts as "0", so any feed version above
            // zero is newer.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0"
        } catch (e: Exception) {
            "0"
        }
        val latest = try {
            client.newCall(Request.Builder().url(feedUrl).build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                val json = JSONObject(response.body.string())
                // tag_name wins over version, and a blank result becomes null and ends the check.
                json.optString("tag_name", json.optString("version", "")).ifBlank { null }
            }
        } catch (e: Exception) {
            Log.w("FlareVPN", "Update check failed", e)
            null
        } ?: return@withContext null
        // An equal or older feed version returns null without a toast.
        if (compareVersions(latest, installed) <= 0) return@withContext null
        // The toast is shown on the main thread, and its text language follows AppStrings.
        withContext<Unit>(Dispatchers.Main) {
            val ru = AppStrings.get() is RussianStrings
            ToastManager.show(ToastType.SUCCESS, (if (ru) "Доступна новая версия " else "New version available: ") + latest, 5)
        }
        latest
    }

    /** Compares dotted versions ("v1.2.10" > "1.2.9"); non-digits are ignored. */
    @JvmStatic
    fun compareVersions(a: String, b: String): Int {
        // Example: "v1.2.10" gives [1, 2, 10] and "1.2.9" gives [1, 2, 9]. A hyphen splits too, so
        // "1.2-3" gives [1, 2, 3]. A part with no digits, or one too long for Int, counts as 0.
        val pa = a.trimStart('v', 'V').split('.', '-').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val pb = b.trimStart('v', 'V').split('.', '-').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        // Missing parts count as 0, so "1.2" equals "1.2.0".
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = (pa.getOrElse(i) { 0 }).compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
