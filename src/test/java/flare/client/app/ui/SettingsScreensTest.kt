/*
 * Opens each settings screen from the menu of a running MainActivity and checks what it shows,
 * what it stores through SettingsManager and what survives activity recreation. The menu is
 * reached by swiping the home pager right, and back is sent through the activity's
 * OnBackPressedDispatcher on the UI thread. The settings field marks onboarding done before the
 * compose rule starts the activity, and the split-tunnelling test reads its stored sets through
 * the same instance.
 */
package flare.client.app.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J2/J26/J27/J29/J33: each settings screen reached from the settings menu of the running app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreensTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val settings = SettingsManager(app).apply { setOnboardingCompleted(true) }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The database singleton is closed so the next test's Application opens its own.
     */
    @After fun close() = AppDatabase.closeInstance()

    /** Swipes the home pager to the settings menu and taps the row [title]. */
    private fun openFromMenu(title: String) {
        // A right swipe moves the pager one page left of home, onto the settings menu.
        rule.onNodeWithTag("home_pager").performTouchInput { swipeRight() }
        rule.onNodeWithText(title).performClick()
    }

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Waits for the screen change so the next lookup sees the menu.
        rule.waitForIdle()
    }

    @Test
    fun eachScreenOpensFromTheMenuAndBackReturns() {
        rule.onNodeWithTag("home_pager").performTouchInput { swipeRight() }
        // Each row is paired with a text seen on its screen; after back, the row must show again
        // and the text must be gone, which proves the screen was left.
        mapOf(
            "General" to "Start with the device",
            "Connection settings" to "Packet encoding",
            "Subscriptions" to "User-Agent",
            "Language" to "App language",
            "Routing" to "Not downloaded",
            "Speed test" to "Milliseconds",
            "Appearance" to "Custom color",
        ).forEach { (row, shown) ->
            rule.onNodeWithText(row).performClick()
            // Index 0, since the text may match more than one node on a screen.
            rule.onAllNodesWithText(shown)[0].assertExists()
            back()
            rule.onNodeWithText(row).assertExists()
            // The row name is the failure message, naming the screen whose text remained.
            rule.onAllNodesWithText(shown).fetchSemanticsNodes().let { assertTrue(row, it.isEmpty()) }
        }
    }

    @Test
    fun aGeneralToggleIsStoredAndSurvivesRecreation() {
        openFromMenu("General")
        rule.onNodeWithText("Start with the device").performClick()
        // The first tap turns autostart on.
        assertTrue(SettingsManager(app).isAutostartEnabled)
        // Recreation rebuilds the activity as on a configuration change, while the stored value
        // stays in SharedPreferences.
        rule.activityRule.scenario.recreate()
        // The restored activity is back on the general screen, and its switch shows the stored value.
        rule.onNodeWithText("Start with the device").performClick()
        // The second tap gives false only if the restored switch showed on, so this proves the
        // restored screen read the stored value.
        assertEquals(false, SettingsManager(app).isAutostartEnabled)
    }

    @Test
    fun russianChangesTheShownTexts() {
        openFromMenu("Language")
        rule.onNodeWithText("Automatic").performClick()
        // The language row shows Automatic; picking the Russian entry from its menu stores "ru".
        rule.onNodeWithText("Русский").performClick()
        rule.waitForIdle()
        assertEquals("ru", SettingsManager(app).appLanguage)
        rule.onNodeWithTag("home_pager").performTouchInput { swipeRight() }
        // Язык is the Russian label of the language row, so the menu is redrawn in Russian.
        rule.onNodeWithText("Язык").assertExists()
    }

    @Test
    fun theSplitTunnellingDialogStoresTheChosenAppsAndSites() {
        // Registers an app labelled Notes in Robolectric's package manager so the app picker has
        // an entry to list.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "org.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.notes"; name = "Notes"; nonLocalizedLabel = "Notes" }
        })
        val main = ComponentName("org.example.notes", "org.example.notes.Main")
        // The package also gets a main activity with a MAIN/LAUNCHER filter.
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        openFromMenu("General")
        // Index 1 is taken as the switch under the section header of the same title.
        rule.onAllNodesWithText("Split tunnelling")[1].performClick()
        // The summary with zero counts opens the selection dialog.
        rule.onNodeWithText("0 apps, 0 sites").performClick()
        // The app list loads asynchronously, so the wait runs until Notes appears.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Notes").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Notes").performClick()
        rule.onNodeWithText("Sites (0)").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("example.com")
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        // The package name is stored, not the label.
        assertEquals(setOf("org.example.notes"), settings.splitTunnelingApps)
        assertEquals(setOf("example.com"), settings.splitTunnelingSites)
    }
}
