package flare.client.app.service

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The system side of VpnService.Builder, which Robolectric lacks (no VPN or package manager service):
 * it records the per-app rules and hands out a temporary file as the TUN descriptor.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var builder: VpnService.Builder

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder {
        allowed += packageName
        // Returning the real builder lets chained builder calls keep working as they would on a
        // device.
        return builder
    }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        disallowed += packageName
        return builder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        // Each call makes a new empty temporary file, which stands in for the TUN, so every
        // establish hands out a separate descriptor.
        val file = ParcelFileDescriptor.open(java.io.File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
        // Closing a descriptor under Robolectric on JDK 17 needs java.io opened to it; the TUN is only marked closed.
        return object : ParcelFileDescriptor(file) {
            override fun close() {
                tunClosed = true
            }
        }
    }

    companion object {
        /**
         * These are shared by every builder and never cleared here, so a test has to reset them
         * before it checks them.
         */
        val allowed = mutableListOf<String>()
        val disallowed = mutableListOf<String>()
        var tunClosed = false
    }
}
