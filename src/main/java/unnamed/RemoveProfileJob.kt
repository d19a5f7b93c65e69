/*
 * Runs one of two repository actions on a profile id, chosen by mode. For mode 0 it deletes a
 * subscription, or all standalone profiles when the id is -1, then updates UI state and shows a
 * toast. Any other mode updates the profile's config using profileName.
 */
package unnamed

import flare.client.app.ui.MainViewModel

import kotlinx.coroutines.flow.update

class RemoveProfileJob(
    private val viewModel: MainViewModel,
    private val profileId: Long,
    private val profileName: String,
    // 0 — удаление подписки (или одиночных профилей при id == -1), иначе обновление конфига профиля.
    private val mode: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (mode) {
            // удаление подписки
            0 -> {
                viewModel.ensureInitialized()
                if (profileId == -1L) {
                    viewModel.repository.deleteStandaloneProfiles()
                } else {
                    viewModel.repository.deleteSubscriptionById(profileId)
                }
                // The id is dropped from the expanded set so a deleted subscription does not stay
                // marked as expanded.
                viewModel.expandedSubs.update { it - profileId }
                val selected = viewModel.repository.getSelectedProfile()
                // Selection is cleared only if the repository now reports no selected profile;
                // otherwise it is left as is.
                if (selected == null) {
                    viewModel._selectedProfileId.value = null
                }
                ToastManager.show(
                    ToastType.SUCCESS,
                    String.format(AppStrings.get().profileRemoved, profileName),
                    seconds = 3,
                )
            }
            // обновление конфига профиля
            else -> {
                viewModel.ensureInitialized()
                viewModel.repository.updateProfileConfig(profileId, profileName)
            }
        }
    }
}
