package flare.client.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.service.AppMonitorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlareApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<FlareApplication>()

    @Test
    fun savedThemeModeIsAppliedAtStart() {
        for ((saved, nightMode) in listOf(1 to 1, 2 to 2, 0 to -1)) {
            SettingsManager(app).setThemeMode(saved)
            app.onCreate()
            assertEquals(nightMode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun monitorServiceStartsOnlyWithTheAppTrigger() {
        app.onCreate()
        assertNull(shadowOf(app).nextStartedService)
        SettingsManager(app).setAppTriggerEnabled(true)
        app.onCreate()
        assertEquals(AppMonitorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
