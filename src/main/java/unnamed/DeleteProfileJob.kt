/*
 * Deletes one profile. If it was the selected one, the job clears the selection and stops the VPN
 * unless it is already disconnected. It then shows a success toast.
 */
package unnamed

import flare.client.app.ui.MainViewModel

class DeleteProfileJob(
    private val viewModel: MainViewModel,
    private val profileId: Long,
    private val profileName: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.ensureInitialized()
        // Checked before the delete, while the selection still points at this profile.
        val wasSelected = viewModel._selectedProfileId.value == profileId
        viewModel.repository.deleteProfile(profileId)

        if (wasSelected) {
            viewModel._selectedProfileId.value = null
            if (viewModel._connectionState.value != ConnectionState.DISCONNECTED) {
                viewModel.stopVpn(true)
            }
        }
        ToastManager.show(
            ToastType.SUCCESS,
            String.format(AppStrings.get().profileDeleted, profileName),
            seconds = 3,
        )
    }
}
