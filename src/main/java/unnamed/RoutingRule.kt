package unnamed

/**
 * One rule set of the routing screen (global, ads, cn, social, media, main): where it is
 * downloaded from, whether it is on, and the state of its last download.
 */
data class RoutingRule(
    @JvmField val tag: String,
    @JvmField val name: String = tag,
    @JvmField val description: String = "",
    @JvmField val url: String = "",
    @JvmField val enabled: Boolean = false,
    @JvmField val isDownloading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val lastUpdated: Long = 0L,
    @JvmField val progress: Int = 0,
    @JvmField val failed: Boolean = false,
) {
    companion object {
        /**
         * The copy the callers make, with a mask whose set bits keep the old field: bit 5
         * isDownloading, 6 error, 7 lastUpdated, 8 progress, 9 failed (bits 0 to 4, the tag,
         * name, description, url and enabled, are always kept).
         */
        @JvmStatic
        fun copyWith(
            rule: RoutingRule,
            isDownloading: Boolean,
            error: String?,
            lastUpdated: Long,
            failed: Boolean,
            progress: Int,
            mask: Int,
        ): RoutingRule = rule.copy(
            isDownloading = if (mask and (1 shl 5) == 0) isDownloading else rule.isDownloading,
            error = if (mask and (1 shl 6) == 0) error else rule.error,
            lastUpdated = if (mask and (1 shl 7) == 0) lastUpdated else rule.lastUpdated,
            progress = if (mask and (1 shl 8) == 0) progress else rule.progress,
            failed = if (mask and (1 shl 9) == 0) failed else rule.failed,
        )
    }
}
