/*
 * Estimates a usable MTU for the active network. It reads the link MTU, then pings two fixed
 * addresses to check reachability. If one answers, it binary-searches the largest payload that
 * crosses unfragmented. Otherwise it uses the link MTU minus 80, or 1420. The result is never
 * below 1280, and it comes with "Ping" or "System" to say how it was found. The file also holds
 * LayoutStepper, which runs count steps of a StepAction over the spec state's scroll scope.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.delay

suspend fun MtuProber(context: Context): Pair<Int, String> {
    val startTime = System.currentTimeMillis()
    
    // A failure or missing link properties gives 0, which later counts as no usable link MTU.
    val adapterMtu = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val linkProperties = cm.getLinkProperties(cm.activeNetwork)
        linkProperties?.mtu ?: 0
    } catch (e: Exception) {
        0
    }

    val targets = listOf("1.1.1.1", "8.8.8.8")
    var hasConnectivity = false
    var bestTarget = "8.8.8.8"

    // Each ping waits at most one second, and the first target that answers is used for the
    // search.
    for (target in targets) {
        try {
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", "1", target))
            if (process.waitFor() == 0) {
                hasConnectivity = true
                bestTarget = target
                break
            }
        } catch (e: Exception) {
            continue
        }
    }

    var finalMtu: Int
    var method: String

    if (hasConnectivity) {
        // Subtracting the 28 header bytes turns MTU bounds into payload bounds; a link MTU of 1500
        // searches payloads 1252 through 1472.
        var low = 1280 - 28
        var high = if (adapterMtu > 1280) adapterMtu - 28 else 1500 - 28
        var bestPayload = -1
        
        while (low <= high) {
            val mid = (low + high) / 2
            var success = false
            
            var process: Process? = null
            try {
                // "-M do" forbids fragmentation, so a reply means the full packet fit.
                process = Runtime.getRuntime().exec(
                    arrayOf("ping", "-c", "1", "-W", "1", "-s", mid.toString(), "-M", "do", bestTarget)
                )
                success = process.waitFor() == 0
            } catch (e: Exception) {
                // A ping that cannot be run ends the search
                break
            } finally {
                process?.destroy()
            }

            if (success) {
                bestPayload = mid
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        
        if (bestPayload != -1) {
            // Payload plus 28 header bytes, minus the same 80 bytes kept back from the system MTU
            finalMtu = bestPayload + 28 - 80
            if (finalMtu < 1280) finalMtu = 1280
            method = "Ping"
        } else {
            // With a link MTU of 1500 this gives 1420; with 0 or 1280 it falls back to 1420.
            finalMtu = if (adapterMtu > 1280) adapterMtu - 80 else 1420
            method = "System"
            if (finalMtu < 1280) finalMtu = 1280
        }
    } else {
        finalMtu = if (adapterMtu > 1280) adapterMtu - 80 else 1420
        method = "System"
        if (finalMtu < 1280) finalMtu = 1280
    }

    val elapsed = System.currentTimeMillis() - startTime
    // Pads the run so the probe never returns in under 800 ms.
    if (elapsed < 800) {
        delay(800 - elapsed)
    }

    return Pair(finalMtu, method)
}
suspend fun ChannelScope.LayoutStepper(spec: LayoutSpec, count: Int) {
    val action = StepAction(this, spec, 0)
    val scrollScope = (spec.state.value as SdState).scrollScope
    runSteps(action, count, 100, scrollScope)
}
