/*
 * Runs one of two background jobs, chosen by which constructor built the instance: runTask
 * executes a refresh under a controller's mutex and reports the outcome to its tracker, while
 * runUpdateCheck checks for updates repeatedly at an interval taken from settings. Each method
 * force-unwraps the fields only its own constructor supplies, so calling the other one throws
 * NullPointerException.
 */
package unnamed

import android.app.Application
import flare.client.app.data.SettingsManager
import flare.client.app.ui.MainViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job

class UpdateCheckRunner private constructor(
    private val controller: TaskController?,
    private val refreshCallback: RefreshCallback?,
    private val refreshAction: RefreshAction?,
    private var delayMillis: Long,
    private val model: MainViewModel?,
    private val application: Application?
) {
    constructor(
        controller: TaskController,
        refreshCallback: RefreshCallback,
        refreshAction: RefreshAction,
        delayMillis: Long
    ) : this(controller, refreshCallback, refreshAction, delayMillis, null, null)

    constructor(model: MainViewModel, application: Application) : this(null, null, null, 0L, model, application)

    /**
     * isRunning is set before the exclusive run and cleared in finally, so it is reset on every
     * exit, while tracker.complete is reached only when runExclusive returns normally.
     */
    suspend fun runTask(scope: CoroutineScope) {
        val controller = this.controller!!
        val queueRunner = controller.tracker
        val parentJob = scope.coroutineContext.job
        var cancellation: CancellationException? = null
        try {
            controller.isRunning = true
            val cleanup = controller.mutex
            cleanup.runExclusive(TaskPriority.Default, SelectionCoroutine(refreshCallback!!, controller, refreshAction!!, delayMillis, parentJob, null))
            queueRunner.complete()
        } catch (e: CancellationException) {
            cancellation = e
            throw e
        } finally {
            controller.isRunning = false
            // Only a cancellation is passed on; any other failure finishes with null
            queueRunner.finish(cancellation)
            controller.isPending = false
        }
    }

    /**
     * The enabled setting is read once before the first check; the frequency is reread on every
     * loop pass, so a change applies from the next wait.
     */
    suspend fun runUpdateCheck(scope: CoroutineScope) {
        val app = this.application!!
        val viewModel = this.model!!
        viewModel.ensureInitialized()
        val settings = SettingsManager(app)
        if (!settings.isUpdateCheckEnabled()) return
        // Math.random() * 45 stays below 45 and toLong truncates, so the first check waits between
        // 15 and 59 whole seconds.
        val initialDelaySeconds = (Math.random() * 45.0).toLong() + 15L
        delay(initialDelaySeconds * 1000L)
        // Tested after each delay, before checking and recording the time.
        if (scope.isActive) {
            UpdateScheduler.checkForUpdates(app)
            settings.setLastUpdateCheckTime(System.currentTimeMillis())
        }
        while (scope.isActive) {
            val frequency = settings.getUpdateCheckFrequency()
            // weekly is 7 days and monthly 30 days in milliseconds; any other value, including an
            // unknown one, means one day.
            val intervalMs = when (frequency) {
                "weekly" -> 604800000L
                "monthly" -> 2592000000L
                else -> 86400000L
            }
            delay(intervalMs)
            if (scope.isActive) {
                UpdateScheduler.checkForUpdates(app)
                settings.setLastUpdateCheckTime(System.currentTimeMillis())
            }
        }
    }
}
