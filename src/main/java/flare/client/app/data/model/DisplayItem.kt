package flare.client.app.data.model

/** A row of the home list: a subscription header or one of its profiles. */
sealed class DisplayItem {
    /** Which corners of a card are rounded. */
    enum class CornerType { ALL, TOP, BOTTOM, NONE }

    data class SubscriptionItem(
        val subscription: SubscriptionEntity,
        val isExpanded: Boolean,
    ) : DisplayItem()

    data class ProfileItem(
        val profile: ProfileSummary,
        val cornerType: CornerType,
    ) : DisplayItem()
}
