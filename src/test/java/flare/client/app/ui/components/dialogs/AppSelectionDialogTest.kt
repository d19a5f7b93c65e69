/*
 * Renders AppSelectionDialog on its own, with its tab, site text and mode held in state owned by
 * the test. It checks that switching to the sites tab hides the app rows, that the mode toggle
 * flips its label, that typed sites update the count, and that Save reports the text and the mode.
 * Each callback writes back into those states, so the dialog recomposes as its caller would drive
 * it. withHostActivity wraps the compose rule so the host activity is registered before it starts.
 */
package flare.client.app.ui.components.dialogs

import android.app.Application
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J27: the dialog switches between the app list and the site list, edits the sites and saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSelectionDialogTest {
    /**
     * Not a rule on its own; it runs inside the RuleChain below.
     */
    val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withHostActivity(compose)

    /**
     * The dialog starts on tab 0, the app list, with no sites in blacklist mode.
     */
    @Test fun sitesTabEditsAndSaves() {
        val tab = mutableIntStateOf(0)
        val sites = mutableStateOf("")
        val mode = mutableStateOf("blacklist")
        var saved: String? = null
        compose.setContent {
            AppSelectionDialog(
                onDismiss = {}, selectedTab = tab.intValue, onTabSelected = { tab.intValue = it },
                searchQuery = "", onSearchChange = {}, sitesText = sites.value, onSitesChange = { sites.value = it },
                modeLabel = if (mode.value == "whitelist") "Whitelist" else "Blacklist",
                onModeToggle = { mode.value = if (mode.value == "whitelist") "blacklist" else "whitelist" },
                appTriggerEnabled = false, onAppTriggerToggle = {}, onExport = {}, onCancel = {},
                onSave = { saved = sites.value + "|" + mode.value }, accentColor = 0xFF6750A4.toInt(), horizontalPadding = 16,
                selectedCount = 0, siteCount = sites.value.lines().count { it.isNotBlank() }, hazeState = null,
            ) { BasicText("app row") }
        }
        compose.onNodeWithText("app row").assertExists()
        compose.onNodeWithText("Sites (0)").performClick()
        compose.onNodeWithText("app row").assertDoesNotExist()
        // The label starts as Blacklist; clicking it flips the state to whitelist, which relabels
        // the toggle.
        compose.onNodeWithText("Blacklist").performClick()
        compose.onNodeWithText("Whitelist").assertExists()
        compose.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("example.com")
        compose.onNodeWithText("Sites (1)").assertExists()
        compose.onNodeWithText("Save").performClick()
        // saved joins the site text and the mode with "|".
        assertEquals("example.com|whitelist", saved)
    }
}
