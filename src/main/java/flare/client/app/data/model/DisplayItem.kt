package flare.client.app.data.model

/** A row of the home list: a subscription header or one of its profiles. */
sealed class DisplayItem {
    /** Which corners of a card are rounded. */
    enum class CornerType {
        ALL, TOP, BOTTOM, NONE;

        companion object {
            /** The corners of card [index] of [size] cards in one group: the first and last round their outer corners. */
            fun at(index: Int, size: Int): CornerType = when {
                // A lone card rounds all four corners. It is tested first because with size 1,
                // index 0 is also the last index.
                size == 1 -> ALL
                index == 0 -> TOP
                index == size - 1 -> BOTTOM
                else -> NONE
            }
        }
    }

    data class SubscriptionItem(
        val subscription: SubscriptionEntity,
        val isExpanded: Boolean,
    ) : DisplayItem()

    data class ProfileItem(
        val profile: ProfileSummary,
        val cornerType: CornerType,
    ) : DisplayItem()
}
