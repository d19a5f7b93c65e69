/*
 * Pings a batch of profiles, first marking each one Loading in the view model's shared state map.
 * A pingType containing "via" (case-sensitive) runs one URL test over all full profiles on the IO
 * dispatcher; any other type launches one ProfilePingTask per profile in the owner scope.
 */
package unnamed

import android.app.Application

import flare.client.app.data.SettingsManager
import flare.client.app.data.model.PingState
import flare.client.app.data.model.ProfileSummary
import flare.client.app.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun PingAllProfilesJob(
    viewModel: MainViewModel,
    profiles: List<ProfileSummary>,
    owner: CoroutineScope,
) {
    // Copying gives a new map instance and keeps entries for profiles outside this batch.
    val initialStates = viewModel._pingStates.value.toMutableMap()
    profiles.forEach { profile ->
        initialStates[profile.id] = PingState.Loading
    }
    viewModel._pingStates.value = initialStates

    val application = viewModel.getApplication<Application>()
    val settingsManager = SettingsManager(application)
    val pingType = settingsManager.pingType
    val isViaPing = pingType.contains("via", false)

    val fullProfiles = viewModel.repository.getProfilesByIds(profiles.map { it.id })
    if (!isViaPing) {
        // Any type other than exactly "TCP" falls back to "ICMP".
        val pingStrategy = if (settingsManager.pingType == "TCP") "TCP" else "ICMP"
        fullProfiles.forEach { profile ->
            owner.launch(
                block = ProfilePingTask(profile, pingStrategy, viewModel),
            )
        }
        return
    }

    withContext(
        Dispatchers.IO,
        UrlPingTask(
            application,
            fullProfiles,
            settingsManager.pingTestUrl,
            PingResultCallback(viewModel),
        ),
    )
}
