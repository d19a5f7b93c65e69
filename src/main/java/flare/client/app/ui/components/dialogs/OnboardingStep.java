package flare.client.app.ui.components.dialogs;

import unnamed.EntryList;
import unnamed.EnumEntryLists;

/**
 * Steps are declared in display order; ordinal values follow that order.
 */
public enum OnboardingStep {
    WELCOME,
    PERMISSIONS,
    FRAGMENTATION,
    MUX,
    SPLIT_A,
    SPLIT_B,
    SUCCESS;

    private static final EntryList $ENTRIES = EnumEntryLists.of(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
