package unnamed;

/**
 * Subscription tier levels.
 */
public enum SubscriptionTier {
    /**
     * Tiers listed in ascending order, so ordinal order matches tier rank.
     */
    FREE,
    PLUS,
    PREMIUM
}
