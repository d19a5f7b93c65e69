/*
 * Checks the home widget's texts under Robolectric, with a fake widget host and a real local TCP
 * listener on the profile's port. A profile named Berlin on that port is inserted as selected and
 * the ping type is set to TCP. WidgetPingUpdater then runs, and the widget must show a ping in ms,
 * the profile name and Disconnected. Setting SingBoxManager.isRunning and calling updateWidgets
 * must switch the status to Connected.
 */
package flare.client.app.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.TextView
import flare.client.app.R
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.service.VpnTestSupport
import flare.client.app.service.VpnTestSupport.app
import flare.client.app.singbox.SingBoxManager
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WidgetPingUpdater

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlareWidgetProviderTest {
    @After fun tearDown() {
        // isRunning is global state. Resetting it stops the Connected state from leaking into
        // other tests.
        SingBoxManager.isRunning = false
        AppDatabase.closeInstance()
    }

    /**
     * Reads the text of a TextView from the views last pushed to widget id. The !! fails the test
     * if the view is missing.
     */
    private fun text(id: Int, view: Int) =
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<TextView>(view)!!.text.toString()

    @Test fun showsTheStateAndTheSelectedProfilesPing() {
        // accept is never called. With a backlog of 1, the OS still completes the connection the
        // TCP ping opens.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            runBlocking { VpnTestSupport.insertSelected("Berlin", server.localPort) }
            SettingsManager(app).pingType = "TCP"
            val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FlareWidgetProvider::class.java, R.layout.flare_widget)

            runBlocking { WidgetPingUpdater(app).update() }
            // Polls because the ping text can land after update returns.
            VpnTestSupport.waitFor { text(id, R.id.widget_ping).endsWith(" ms") }
            assertEquals("Berlin", text(id, R.id.widget_profile))
            assertEquals("Disconnected", text(id, R.id.widget_status))

            // Only the flag changes. updateWidgets must read it again and redraw the status.
            SingBoxManager.isRunning = true
            FlareWidgetProvider.updateWidgets(app)
            VpnTestSupport.waitFor { text(id, R.id.widget_status) == "Connected" }
        }
    }
}
