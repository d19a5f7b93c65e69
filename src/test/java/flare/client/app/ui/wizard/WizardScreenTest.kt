/*
 * Reaches the wizard inside MainActivity by swiping the home pager left on a fixed 411 by 891 dp
 * screen, then opens the custom-source card. It fills the SSH form by position among the editable
 * fields, using an out-of-range port. Next must then be disabled and the protocol page must stay
 * absent. After the port is fixed, Next must lead to the protocol list. Labels come from
 * AppStrings, so the checks follow whichever language is current.
 */
package flare.client.app.ui.wizard

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.ui.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppStrings

/** The wizard page of the home pager, through MainActivity: the own-server SSH form gates Next. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WizardScreenTest {
    /**
     * Done in an initializer so the onboarding flag is saved before the compose rule launches
     * MainActivity.
     */
    private val seeded = SettingsManager(ApplicationProvider.getApplicationContext()).setOnboardingCompleted(true)

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun close() = AppDatabase.closeInstance()

    @Test
    fun anInvalidSshFormIsRefusedAndAValidOneLeadsToTheProtocols() {
        val strings = AppStrings.get()
        rule.onNodeWithTag("home_pager").performTouchInput { swipeLeft() }
        rule.onNodeWithText(strings.customSourceTitle()).performClick()
        // This Next moves from the source cards to the SSH form whose fields are filled below.
        rule.onNodeWithTag("wizard_next").performClick()

        // Fields: profile name, IP, port, user, password. The port is out of range.
        val fields = rule.onAllNodes(hasSetTextAction())
        // Indices follow the field order given above. Name and user are never filled, yet Next is
        // enabled once the port is valid.
        fields[1].performTextReplacement("127.0.0.1")
        fields[2].performTextReplacement("70000")
        fields[4].performTextReplacement("secret")
        // Clicking a disabled button must not advance: no protocol description appears and the SSH
        // IP label is still shown.
        rule.onNodeWithTag("wizard_next").assertIsNotEnabled().performClick()
        rule.onAllNodesWithText(strings.xrayDescription()).assertCountEquals(0)
        rule.onNodeWithText(strings.sshIpLabel()).assertExists()

        // Changing only the port to 22 is enough to enable Next.
        fields[2].performTextReplacement("22")
        rule.onNodeWithTag("wizard_next").assertIsEnabled().performClick()
        rule.onNodeWithText(strings.xrayDescription()).assertExists()
        rule.onNodeWithText("WireGuard").assertExists()
    }
}
