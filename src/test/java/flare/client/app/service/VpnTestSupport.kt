package flare.client.app.service

import android.app.Application
import android.os.Looper
import android.service.quicksettings.TileService
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import org.junit.Assume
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
        dao.clearSelection()
        dao.setSelected(id)
        return dao.getProfileById(id)!!
    }

    /** Idles the main looper until [done] holds (work hops to IO threads and back). */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** The quick-settings tile class; it is built only once MainActivity (issue 4) is in the build. */
    @Suppress("UNCHECKED_CAST")
    fun tileClassOrNull(): Class<TileService>? = try {
        Class.forName("flare.client.app.ui.FlareTileService") as Class<TileService>
    } catch (e: ClassNotFoundException) {
        null
    }

    fun tileClass(): Class<TileService> {
        val tile = tileClassOrNull()
        Assume.assumeTrue("FlareTileService is not in the build yet", tile != null)
        return tile!!
    }
}
