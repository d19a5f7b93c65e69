/*
 * Renders three dialog composables, passing their arguments by position, and checks which elements
 * appear and which callbacks fire. Text fields are found by test tags and buttons by their English
 * labels, so the language is fixed to English before any content is set. Editable values live in
 * mutableStateOf holders, so typed input goes back through the change lambdas and the dialog
 * recomposes with it.
 */
package flare.client.app.ui.components.dialogs

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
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
import unnamed.AppStrings

/** J8, J13 and the notice body: the Kotlin rewrites of the three decompiled dialog composables. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmallDialogsTest {
    val compose = createComposeRule()

    /**
     * Runs once per test instance, before setContent, so that the Add, Cancel and Save labels
     * resolve in English.
     */
    init {
        AppStrings.setLanguage("en")
    }

    @get:Rule val rules: RuleChain = withHostActivity(compose)

    @Test fun manualInputPassesTheTypedLinkToConfirm() {
        // Holds the field text between recompositions. The dialog reads text.value and reports
        // edits through the lambda that follows it.
        val text = mutableStateOf("")
        var confirmed: String? = null
        var cancelled = false
        compose.setContent {
            ManualInputDialog({}, "Manual input", "vless://…", "", { cancelled = true }, { confirmed = it }, 0xFF5B8CFF.toInt(), text.value, { text.value = it }, null)
        }
        compose.onNodeWithText("vless://…").assertExists()
        compose.onNodeWithTag("manual_input_field").performTextInput("vless://x")
        compose.onNodeWithText("Add").performClick()
        // Confirm receives the typed value: the text went from the field through the state holder
        // to the callback.
        assertEquals("vless://x", confirmed)
        compose.onNodeWithText("Cancel").performClick()
        assertEquals(true, cancelled)
    }

    @Test fun editSubscriptionShowsOnlyTheGivenLinks() {
        val name = mutableStateOf("Sub")
        var opened = ""
        var saved = false
        compose.setContent {
            EditSubscriptionDialog({}, name.value, { name.value = it }, "https://a", {}, "https://site", null, { opened = "site" }, { opened = "support" }, {}, { saved = true }, 0xFF5B8CFF.toInt(), null)
        }
        compose.onNodeWithText("Edit subscription").assertExists()
        // The support link is passed as null, so its element must not be composed. The site link
        // is given and must be clickable.
        compose.onNodeWithTag("edit_subscription_support").assertDoesNotExist()
        compose.onNodeWithText("https://site").performClick()
        assertEquals("site", opened)
        compose.onNodeWithTag("edit_subscription_name").performTextInput("X")
        // Uses contains rather than equals because performTextInput adds to the existing Sub text
        // instead of replacing it.
        assertEquals(true, name.value.contains("X"))
        compose.onNodeWithText("Save").performClick()
        assertEquals(true, saved)
    }

    @Test fun glassDialogContentHidesTheSecondaryButtonWithoutItsAction() {
        var primary = false
        var closed = false
        compose.setContent {
            // The fifth argument, the secondary action, is null. Without it, the Later label must
            // not be drawn even though its text is passed.
            GlassDialogContent("Notice", "Hello", "Later", "Got it", null, { primary = true }, { closed = true }, 0xFF5B8CFF.toInt(), 24)
        }
        compose.onNodeWithText("Later").assertDoesNotExist()
        compose.onNodeWithText("Got it").performClick()
        compose.onNodeWithTag("glass_dialog_close").performClick()
        assertEquals(true, primary)
        assertEquals(true, closed)
    }
}
