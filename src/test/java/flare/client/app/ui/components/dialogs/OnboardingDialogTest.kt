package flare.client.app.ui.components.dialogs

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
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

    /** The library manifests are not merged here, so the compose rule's host activity is registered by hand. */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test fun walksToTheBypassPresets() {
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
        compose.onNodeWithText("Enable fragmentation").assertExists()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Messengers").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.onNodeWithText("Done").performClick()
        assertEquals(listOf(true, false, false, "blacklist"), bypass)
        assertEquals(true, finished)
        assertEquals(null, fragmentation)
    }
}
