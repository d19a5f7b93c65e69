package flare.client.app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.DpRect
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppStrings

/**
 * J2 through MainActivity: dragging the navigation pill onto a tab, or tapping a tab, selects that
 * page and leaves the pill on the tab; the bottom bar in portrait, the side rail in landscape.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NavigationPillTest {
    private val seeded = SettingsManager(ApplicationProvider.getApplicationContext()).run {
        setOnboardingCompleted(true)
        // English, so lookups such as "General" match.
        setAppLanguage("en")
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun close() = AppDatabase.closeInstance()

    private fun bounds(tag: String): DpRect = rule.onNodeWithTag(tag).getUnclippedBoundsInRoot()

    /** The pill's centre lies on tab [index]. */
    private fun assertPillOn(index: Int) {
        rule.waitForIdle()
        val pill = bounds("nav_pill")
        val tab = bounds("nav_tab_$index")
        // The centre in dp, the same unit as the tab bounds.
        val centre = Offset(((pill.left + pill.right) / 2).value, ((pill.top + pill.bottom) / 2).value)
        assertTrue("pill $pill not on tab $index $tab", Rect(tab.left.value, tab.top.value, tab.right.value, tab.bottom.value).contains(centre))
    }

    /** Drags the pill from the home tab to the settings tab, then taps the wizard tab. */
    private fun dragThenTap() {
        // Home, tab 1, is selected at launch.
        assertPillOn(1)
        val from = bounds("nav_tab_1")
        val to = bounds("nav_tab_0")
        // The offset between the tabs in dp.
        val dx = (to.left - from.left).value
        val dy = (to.top - from.top).value
        rule.onNodeWithTag("nav_tab_1").performTouchInput {
            down(center)
            // Ten steps, with dp converted to px by density, since touch input works in px. With
            // dx = -100 dp at density 1, the first step moves to -10 px.
            for (step in 1..10) moveTo(center + Offset(dx * step / 10 * density, dy * step / 10 * density))
            up()
        }
        assertPillOn(0)
        // "General" is a row of the settings menu on page 0.
        rule.onNodeWithText("General").assertExists()

        rule.onNodeWithTag("nav_tab_2").performClick()
        assertPillOn(2)
        rule.onNodeWithText(AppStrings.get().customSourceTitle()).assertExists()
    }

    @Test
    fun theBottomBarPillFollowsDragsAndTaps() {
        rule.onNodeWithTag("bottom_nav").assertExists()
        dragThenTap()
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land")
    fun theSideRailPillFollowsDragsAndTaps() {
        rule.onNodeWithTag("side_nav").assertExists()
        dragThenTap()
    }
}
