package flare.client.app.data.model

/** The columns of a profile that lists need, without its config. */
data class ProfileSummary(
    val id: Long,
    val name: String,
    val uri: String,
    val subscriptionId: Long?,
)
