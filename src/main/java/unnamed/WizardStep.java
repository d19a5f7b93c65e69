package unnamed;

/**
 * The wizard's steps, in the order of their ordinals: AppScreenContent and ProtocolPickerContent
 * switch on the ordinal (1 SSH form, 3 protocol settings, 4 progress, 6 tariff cards ...).
 */
public enum WizardStep {
    CARDS,
    SSH_CONFIG,
    PROTOCOL,
    XRAY_CONFIG,
    PROGRESS,
    SUCCESS,
    TARIFF,
    FLARE_PROGRESS,
    FLARE_SUCCESS
}
