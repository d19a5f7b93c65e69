/*
 * Drives the onboarding dialog from page to page by clicking button labels, and records what it
 * passes to its callbacks in local variables. The clicks must follow the page order: Start, one
 * Next to reach the fragmentation page, three more Next clicks, then the Messengers preset, Apply
 * and Done. The assertions then check three things: the bypass callback got four values, the
 * finish callback ran, and the fragmentation callback never ran, because its toggle is only
 * checked for existence and never clicked.
 */
package flare.client.app.ui.components.dialogs

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.rules.RuleChain
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J36: the onboarding steps through to the bypass presets and reports them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingDialogTest {
    val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withHostActivity(compose)

    @Test fun walksToTheBypassPresets() {
        // Stays null until onApplyBypass fires. The four arguments are packed into a list so that
        // one assertion can compare them all.
        var bypass: List<Any>? = null
        var fragmentation: Boolean? = null
        var finished = false
        compose.setContent {
            OnboardingDialog(
                onComplete = {}, isRussian = false, cloudWarningShown = false,
                onRequestNotifications = {}, onRequestBatteryOptimization = {},
                onFragmentationChanged = { fragmentation = it }, onMuxChanged = {},
                onApplyBypass = { a, b, c, d -> bypass = listOf(a, b, c, d) },
                onFinish = { finished = true }, accentColor = 0xFF6750A4.toInt(), hazeState = null,
            )
        }
        compose.onNodeWithText("Start").performClick()
        compose.onNodeWithText("Next").performClick()
        // The label only has to exist on this page. Clicking it would fire onFragmentationChanged
        // and break the final assertion.
        compose.onNodeWithText("Enable fragmentation").assertExists()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Messengers").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.onNodeWithText("Done").performClick()
        // With only Messengers picked, the first flag is true, the next two are false, and the
        // mode string comes last, in the order of onApplyBypass's parameters.
        assertEquals(listOf(true, false, false, "blacklist"), bypass)
        assertEquals(true, finished)
        // Null rather than false shows that onFragmentationChanged was never called at all.
        assertEquals(null, fragmentation)
    }
}
