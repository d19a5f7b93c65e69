@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.util.Log
import androidx.navigation.NavController
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the background photo at [url] into the app's files directory (file [FILE_NAME]), for
 * the screen background to show; the result is true when a non-empty image body was saved. The
 * target is the settings navigator, whose context gives the files directory. Runs blocking, so
 * callers switch to the IO dispatcher first.
 */
class PhotoDownloadTask(
    val url: String,
    val target: NavController,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PhotoDownloadTask(url, target, completion as Continuation<Any?>, variant) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as PhotoDownloadTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in when resumed. The body never suspends, so it runs straight
        // through once.
        result.getOrThrow()
        // The file name is fixed, so each successful download replaces the previous photo.
        return download(url, File(target.context.filesDir, FILE_NAME))
    }

    companion object {
        /** The saved photo, under Context.filesDir. */
        const val FILE_NAME = "background_photo.jpg"

        /**
         * One client is shared by all downloads and built on first use. It allows 15 s to connect
         * and 30 s between reads, and follows redirects.
         */
        private val client by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true)
                .build()
        }

        /** Fetches [url] and replaces [file] with the body; false on an HTTP error or an empty body. */
        @JvmStatic
        fun download(url: String, file: File): Boolean {
            val request = Request.Builder().url(url).build()
            // use closes the response on every return, so an error status also releases the
            // connection. A network failure throws out of execute to the caller.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w("FlareVPN", "Photo download failed: HTTP " + response.code)
                    return false
                }
                val bytes = response.body.bytes()
                if (bytes.isEmpty()) return false
                // The body goes to a sibling .tmp file first, so a failed write never leaves the
                // shown photo half-written.
                val tmp = File(file.parentFile, file.name + ".tmp")
                tmp.writeBytes(bytes)
                // If the rename fails, the temp file is copied over the target and then deleted.
                if (!tmp.renameTo(file)) {
                    tmp.copyTo(file, overwrite = true)
                    tmp.delete()
                }
                return true
            }
        }
    }
}
