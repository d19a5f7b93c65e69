package unnamed;

/** The two cards of the wizard's first step: Flare's servers or the user's own server. */
public enum ServerType {
    /**
     * Declaration order fixes the ordinals; reordering changes ordinal() and values().
     */
    FLARE,
    CUSTOM
}
