package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** J31: the copy UpdateRoutingRulesJob makes after a download (mask 1631) records the time and ends the download. */
class RoutingRuleTest {
    @Test fun downloadedCopyRecordsItsUpdateTime() {
        val rule = RoutingRule("ads", url = "http://127.0.0.1/ads.srs", enabled = true, isDownloading = true, progress = 40, error = "old")
        // Mask 1631 picks the fields this copy sets; error is not one of them, so "old" survives
        // the null passed here.
        val done = RoutingRule.copyWith(rule, false, null, 1_700_000_000_000L, false, 100, 1631)
        assertEquals(1_700_000_000_000L, done.lastUpdated)
        assertEquals(false, done.isDownloading)
        assertEquals(100, done.progress)
        assertEquals("old", done.error)
        assertEquals(rule.copy(isDownloading = false, lastUpdated = 1_700_000_000_000L, progress = 100), done)
    }
}
