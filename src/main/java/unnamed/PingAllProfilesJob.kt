package unnamed

import android.app.Application

import flare.client.app.data.SettingsManager
import flare.client.app.data.model.PingState
import flare.client.app.data.model.ProfileSummary
import flare.client.app.ui.MainViewModel

suspend fun PingAllProfilesJob(
    viewModel: MainViewModel,
    profiles: List<ProfileSummary>,
    owner: u40,
) {
    // Every requested profile is marked Loading in a copy of the current map before any ping
    // starts.
    val initialStates = ql1.Z(viewModel._pingStates.value)
    profiles.forEach { profile ->
        initialStates[profile.id] = PingState.Loading
    }
    (viewModel._pingStates as ct2).k(null, initialStates)

    val application = viewModel.getApplication<Application>()
    val settingsManager = SettingsManager(application)
    val pingType = settingsManager.pingType
    // Any ping type containing "via" takes the URL test path; matching is case-sensitive.
    val isViaPing = du2.n0(pingType, "via", false)

    val fullProfiles = viewModel.repository.getProfilesByIds(profiles.map { it.id })
    if (!isViaPing) {
        // Only exactly "TCP" picks TCP; any other value falls back to ICMP.
        val pingStrategy = if (s61.o(settingsManager.pingType, "TCP")) "TCP" else "ICMP"
        // One ping task is launched per profile, so results arrive independently.
        fullProfiles.forEach { profile ->
            z50.z(
                owner,
                null,
                null,
                ProfilePingTask(profile, pingStrategy, viewModel, null),
                3,
            )
        }
        // Returns so the URL test below runs only for "via" types.
        return
    }

    z50.V(
        t60.a,
        UrlPingTask(
            application,
            fullProfiles,
            settingsManager.pingTestUrl,
            PingResultCallback(viewModel, null),
            null,
        ),
    )
}
