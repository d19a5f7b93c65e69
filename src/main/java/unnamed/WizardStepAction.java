/*
 * Handles wizard navigation and server-type selection, each kind acting on both the wizard view
 * model and the settings view model, which holds the bottom-navigation shrunk flag. Kinds 0 and 1
 * toggle selection of one server type each, kind 2 steps back, and any other kind advances.
 * Whenever a step change lands the wizard on CARDS, the shrunk flag is cleared.
 */
package unnamed;

import flare.client.app.ui.SettingsViewModel;
import flare.client.app.ui.WizardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WizardStepAction implements Function0 {
    public final int kind;
    public final WizardViewModel wizardModel;
    public final SettingsViewModel settingsModel;

    public WizardStepAction(WizardViewModel wizardModel, SettingsViewModel settingsModel, int kind) {
        this.kind = kind;
        this.wizardModel = wizardModel;
        this.settingsModel = settingsModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        SettingsViewModel settingsModel = this.settingsModel;
        WizardViewModel wizardModel = this.wizardModel;
        switch (kind) {
            case 0:
                // Selecting the already selected type clears the selection. The shrunk flag ends
                // false only when the type was already selected and the flag was true; in every
                // other case it is set to true.
                ServerType current = wizardModel.getComposeSelectedServerType();
                ServerType flare = ServerType.FLARE;
                boolean sameFlare = current == flare;
                ServerType next = sameFlare ? null : flare;
                wizardModel.setComposeSelectedServerType(next);
                boolean shrunk = sameFlare && settingsModel.getComposeBottomNavIsShrunk();
                settingsModel.setComposeBottomNavIsShrunk(shrunk ? false : true);
                return result;
            case 1:
                // Same toggle as kind 0, applied to the CUSTOM type.
                ServerType current2 = wizardModel.getComposeSelectedServerType();
                ServerType custom = ServerType.CUSTOM;
                boolean sameCustom = current2 == custom;
                ServerType next2 = sameCustom ? null : custom;
                wizardModel.setComposeSelectedServerType(next2);
                boolean shrunk2 = sameCustom && settingsModel.getComposeBottomNavIsShrunk();
                settingsModel.setComposeBottomNavIsShrunk(shrunk2 ? false : true);
                return result;
            case 2:
                // From either success step, back resets the whole wizard and clears the shrunk
                // flag.
                if (wizardModel.getComposeWizardStep() == WizardStep.SUCCESS
                    || wizardModel.getComposeWizardStep() == WizardStep.FLARE_SUCCESS) {
                    wizardModel.reset();
                    settingsModel.setComposeBottomNavIsShrunk(false);
                } else if (wizardModel.getComposeWizardStep() == WizardStep.CARDS) {
                    if (wizardModel.getComposeSelectedServerType() != null) {
                        wizardModel.setComposeSelectedServerType(null);
                        settingsModel.setComposeBottomNavIsShrunk(false);
                        wizardModel.setComposeSelectedTariff(null);
                    }
                } else {
                    // Elsewhere it steps back, and if that lands on CARDS the selection and tariff
                    // are cleared as well.
                    wizardModel.previousStep();
                    if (wizardModel.getComposeWizardStep() == WizardStep.CARDS) {
                        settingsModel.setComposeBottomNavIsShrunk(false);
                        wizardModel.setComposeSelectedServerType(null);
                        wizardModel.setComposeSelectedTariff(null);
                    }
                }
                return result;
            default:
                // Advances one step; the shrunk flag is cleared only when the new step is CARDS.
                wizardModel.nextStep();
                if (wizardModel.getComposeWizardStep() == WizardStep.CARDS) {
                    settingsModel.setComposeBottomNavIsShrunk(false);
                }
                return result;
        }
    }
}
