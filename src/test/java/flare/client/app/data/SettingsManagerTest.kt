package flare.client.app.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsManagerTest {
    @Test fun writtenSettingsAreReadBackByANewManager() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        SettingsManager(context).apply {
            themeMode = 2
            pingType = "ICMP"
            isHwidEnabled = true
            lastSubUpdateTime = 42L
            splitTunnelingApps = setOf("a.b", "c.d")
        }
        with(SettingsManager(context)) {
            assertEquals(listOf(2, "ICMP", true, 42L, setOf("a.b", "c.d")),
                listOf(themeMode, pingType, isHwidEnabled, lastSubUpdateTime, splitTunnelingApps))
        }
    }
}
