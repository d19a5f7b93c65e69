/*
 * Starts MainActivity with onboarding marked done and no profile, taps the connect button and
 * waits for the warning toast whose text comes from AppStrings. The main looper is idled on each
 * poll because the toast is posted there. In the After hook the looper clock is moved 4 s ahead so
 * the toast expires before the database is closed.
 */
package flare.client.app.ui.components

import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppStrings
import unnamed.ToastManager

/** The connect button of home, through MainActivity: its click reaches the view model's connect. */
@RunWith(RobolectricTestRunner::class)
class ConnectButtonTest {
    private val seeded = SettingsManager(ApplicationProvider.getApplicationContext()).setOnboardingCompleted(true)

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun close() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the toast must not outlive the test
        AppDatabase.closeInstance()
    }

    @Test
    fun tappingConnectWithoutAProfileWarns() {
        rule.onNodeWithTag("connect_button").performClick()
        // ToastManager.current is read after each idle, and the wait ends once its message equals
        // the no-profile text.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ToastManager.current?.message == AppStrings.get().noProfileSelected() }
    }
}
