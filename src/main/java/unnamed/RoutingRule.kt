package unnamed

import flare.client.app.data.SettingsManager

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
    /**
     * Tags are the six DEFAULT_URLS keys. lastUpdate and clearLastUpdate must list the same six,
     * or a new set would read 0 and never clear. copyWith with mask 1 shl 5 (32) keeps
     * isDownloading and takes the other four fields from its arguments; mask 0 takes all five.
     */
    companion object {
        /**
         * Base of the default rule-set files; each default URL adds one .srs file name to it.
         */
        private const val GEOSITE = "https://raw.githubusercontent.com/SagerNet/sing-geosite/rule-set/"

        /**
         * The six rule sets of the routing screen, by tag, and where each is downloaded from until
         * the user sets another URL on its card (SettingsManager.getRoutingRuleUrl). The first
         * commit names no rule-set URL; these are sing-box rule sets of sing-geosite.
         */
        @JvmField
        val DEFAULT_URLS: Map<String, String> = linkedMapOf(
            "global" to GEOSITE + "geosite-geolocation-!cn.srs",
            "ads" to GEOSITE + "geosite-category-ads-all.srs",
            "cn" to GEOSITE + "geosite-cn.srs",
            "social" to GEOSITE + "geosite-category-social-media-!cn.srs",
            "media" to GEOSITE + "geosite-category-entertainment.srs",
            "main" to GEOSITE + "geosite-google.srs",
        )

        /** When rule set [tag] was last downloaded, as UpdateRoutingRulesJob saved it; 0 if never. */
        @JvmStatic
        fun lastUpdate(settings: SettingsManager, tag: String): Long = when (tag) {
            "global" -> settings.lastRoutingUpdateGlobal
            "ads" -> settings.lastRoutingUpdateAds
            "cn" -> settings.lastRoutingUpdateCn
            "social" -> settings.lastRoutingUpdateSocial
            "media" -> settings.lastRoutingUpdateMedia
            "main" -> settings.lastRoutingUpdateMain
            else -> 0L
        }

        /** Clears the saved download time of rule set [tag] (its files were removed). */
        @JvmStatic
        fun clearLastUpdate(settings: SettingsManager, tag: String) {
            // Unknown tags change nothing, matching the 0 that lastUpdate returns for them.
            when (tag) {
                "global" -> settings.lastRoutingUpdateGlobal = 0L
                "ads" -> settings.lastRoutingUpdateAds = 0L
                "cn" -> settings.lastRoutingUpdateCn = 0L
                "social" -> settings.lastRoutingUpdateSocial = 0L
                "media" -> settings.lastRoutingUpdateMedia = 0L
                "main" -> settings.lastRoutingUpdateMain = 0L
            }
        }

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
