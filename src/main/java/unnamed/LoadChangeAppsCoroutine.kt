/*
 * Loads the launchable installed apps for the split-tunnelling dialog as a coroutine body, then
 * hands them to the activity on the main thread. invoke builds a fresh instance through create,
 * carrying over the activity and variant, and runs invokeSuspend on it at once. invokeSuspend
 * calls loadApps, which reads through the activity's PackageManager and display metrics. It then
 * posts the list and the dialog flags in one runOnUiThread block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import flare.client.app.ui.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The "change apps" load (J27, MainActivityAction 1), run on the IO dispatcher: reads the
 * launchable installed apps (except this one) with label and icon, sorted by label, into
 * [MainActivity.installedApps]; then, on the main thread, clears the loading flag and opens the
 * split-tunnelling dialog.
 */
class LoadChangeAppsCoroutine(
    val activity: MainActivity,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Each run gets its own instance; the incoming value is ignored and only the completion
     * changes.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadChangeAppsCoroutine(activity, completion as Continuation<Any?>, variant) as Continuation<Unit>

    /**
     * The body never suspends, so the call runs to the end and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LoadChangeAppsCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resume before any app is read.
        result.getOrThrow()
        // If the package manager throws any Exception, the list falls back to empty, so the
        // loading flag still clears and the dialog still opens.
        val apps = try {
            loadApps()
        } catch (e: Exception) {
            emptyList()
        }
        // These writes touch Compose state and the view model, so they run together on the main
        // thread, and the list is set before the dialog is shown.
        activity.runOnUiThread {
            activity.installedApps.value = apps
            activity.settingsViewModel.composeIsChangeAppsLoading = false
            activity.showSplitTunnelingDialog.value = true
        }
        return Unit
    }

    private fun loadApps(): List<AppInfo> {
        val pm = activity.packageManager
        val own = activity.packageName
        // 42 dp in pixels, truncated; for example, density 2.75 gives 115 px. coerceAtLeast(1)
        // keeps the bitmap at least 1 px square.
        val iconSize = (42 * activity.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        // Skips this app and every package without a launch intent. Labels are compared
        // lower-cased, so the order ignores case.
        return pm.getInstalledApplications(PackageManager.GET_META_DATA)
            .asSequence()
            .filter { it.packageName != own && pm.getLaunchIntentForPackage(it.packageName) != null }
            .map { info: ApplicationInfo ->
                AppInfo(
                    info.packageName,
                    pm.getApplicationLabel(info).toString(),
                    pm.getApplicationIcon(info).toBitmap(iconSize, iconSize).asImageBitmap(),
                )
            }
            .sortedBy { it.label.lowercase() }
            .toList()
    }
}
