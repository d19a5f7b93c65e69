package flare.client.app.service

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import org.robolectric.Shadows.shadowOf

/** Shared bits of the VPN tests: a profile whose server is this machine, and main-looper waiting. */
object VpnTestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun profileConfig(port: Int, tag: String = "proxy") =
        """{"inbounds":[{"type":"tun","tag":"tun-in","address":["172.19.0.1/30"]}],""" +
            """"outbounds":[{"type":"vless","tag":"$tag","server":"127.0.0.1","server_port":$port,"uuid":"u",""" +
            """"tls":{"enabled":true,"server_name":"localhost"}},{"type":"direct","tag":"direct"}]}"""

    suspend fun insertSelected(name: String, port: Int): ProfileEntity {
        val dao = AppDatabase.getInstance(app).profileDao()
        val id = dao.insert(ProfileEntity(name = name, uri = "vless://$name", configJson = profileConfig(port)))
        // Clearing first leaves exactly one profile selected.
        dao.clearSelection()
        dao.setSelected(id)
        return dao.getProfileById(id)!!
    }

    /** Idles the main looper until [done] holds (work hops to IO threads and back). */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        // The deadline is wall-clock time, which idling the looper does not advance. The 20 ms
        // sleep gives IO threads time to post back.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // This runs after [done], so a condition met on the last pass still counts as met.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }
}
