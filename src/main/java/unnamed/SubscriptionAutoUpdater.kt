/*
 * Refreshes subscriptions in a loop for as long as the given scope is active, starting only after
 * the view model has initialized. Each pass reads the settings again. With both modes off, it
 * idles for 10 s. The per-subscription interval mode refreshes only subscriptions whose own
 * interval has elapsed. Otherwise the global mode refreshes every subscription once the configured
 * interval since the last recorded update has passed.
 */
package unnamed

import android.util.Log
import flare.client.app.data.SettingsManager
import flare.client.app.data.model.SubscriptionEntity
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

class SubscriptionAutoUpdater(private val viewModel: MainViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Wait for initialization
        viewModel.ensureInitialized()
        
        val settingsManager = SettingsManager(viewModel.getApplication())
        
        while (coroutineScope.isActive) {
            // Check if ANY auto-update is enabled
            if (!settingsManager.isSubAutoUpdateEnabled && !settingsManager.isSubIntervalEnabled) {
                 // Neither mode is enabled: check again every 10s
                 delay(10000L)
                 continue
            }
    
            // When both modes are on, the per-subscription interval mode takes precedence and the
            // global branch is skipped.
            if (settingsManager.isSubIntervalEnabled) {
                try {
                    val allSubs = viewModel.repository.allSubscriptions.first()
                    val now = System.currentTimeMillis()
                    val subsToRefresh = ArrayList<SubscriptionEntity>()
                    // This is an upper bound on the next sleep. It shrinks to the nearest future
                    // due time among subscriptions that are not yet due.
                    var nextUpdateDelay = 30000L 
                    
                    allSubs.forEach { sub ->
                        if (sub.updateInterval > 0) {
                             val lastUpdate = sub.lastUpdated
                             // updateInterval is in seconds. For example, with lastUpdated at
                             // 1,000,000 ms and an interval of 60, the next update falls at
                             // 1,060,000. At a now of 1,030,000, timeUntilUpdate is 30,000, which
                             // is not below 30,000, so the delay stays at 30 s.
                             val intervalMillis = sub.updateInterval * 1000L
                             val nextUpdateTime = lastUpdate + intervalMillis
                             val timeUntilUpdate = nextUpdateTime - now
                             
                             if (timeUntilUpdate <= 0) {
                                 subsToRefresh.add(sub)
                             } else if (timeUntilUpdate < nextUpdateDelay) {
                                 nextUpdateDelay = timeUntilUpdate
                             }
                        }
                    }
                    
                    if (subsToRefresh.isNotEmpty()) {
                        viewModel.refreshSubscriptions(subsToRefresh)
                        // This short pause comes before the next scan, which reads the
                        // subscription list again.
                        delay(2000L)
                    } else {
                        // The sleep is held at a minimum of 5 s, so a subscription due in 1 s
                        // still waits 5 s.
                        delay(if (nextUpdateDelay < 5000L) 5000L else nextUpdateDelay)
                    }
                } catch (e: Exception) {
                    Log.e("MainViewModel", "Auto-update interval check failed: ${e.message}")
                    delay(30000L)
                }
            } else if (settingsManager.isSubAutoUpdateEnabled) {
                // Global auto-update
                val intervalSecondsStr = settingsManager.subAutoUpdateInterval
                // A value that is not a number falls back to one hour, and anything under 30 s is
                // raised to 30 s.
                val intervalSeconds = intervalSecondsStr.toLongOrNull() ?: 3600L
                val safeInterval = if (intervalSeconds < 30) 30L else intervalSeconds
                
                val lastUpdate = settingsManager.lastSubUpdateTime
                val now = System.currentTimeMillis()
                val nextUpdateTime = lastUpdate + (safeInterval * 1000)
                val delay = nextUpdateTime - now
                
                // The sleep is capped at 30 s, so a wait of 2 h is split into 30 s passes and the
                // settings are checked again each time.
                if (delay > 0) {
                    val maxSleep = 30000L
                    val sleepTime = if (delay > maxSleep) maxSleep else delay
                    delay(sleepTime)
                } else {
                    try {
                        // On success the loop checks again right away, with no sleep.
                        viewModel.refreshAllSubscriptions()
                    } catch (e: Exception) {
                        Log.e("MainViewModel", "Auto-update failed: ${e.message}")
                        delay(10000L)
                    }
                }
            }
        }
    }
}
