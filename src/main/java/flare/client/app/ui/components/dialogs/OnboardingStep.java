/*
 * Lists seven onboarding steps in a fixed order, with getEntries returning the list built once
 * from values().
 */
package flare.client.app.ui.components.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingStep {
    WELCOME,
    PERMISSIONS,
    FRAGMENTATION,
    MUX,
    SPLIT_A,
    SPLIT_B,
    SUCCESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
