package flare.client.app.ui

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppStrings
import unnamed.MainActivityCallback

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Written before the rule starts the activity: onboarding done, English.
    private val prepared = SettingsManager(ApplicationProvider.getApplicationContext()).run {
        setOnboardingCompleted(true)
        setAppLanguage("en")
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheMainScreen() {
        rule.onNodeWithTag("main_screen").assertExists()
        rule.onNodeWithText("No profiles").assertExists()
    }

    @Test
    fun switchingTheLanguageChangesTheShownText() {
        rule.runOnUiThread { MainActivityCallback(rule.activity, 22).invoke("ru") }
        rule.onNodeWithText(AppStrings.get().noProfilesText()).assertExists()
        rule.onNodeWithText("No profiles").assertDoesNotExist()
    }
}
