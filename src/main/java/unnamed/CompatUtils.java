/*
 * Static helpers that turn on two platform flags: text-entry-key marking on an accessibility node
 * and TLS session tickets on an SSLSocket.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.view.accessibility.AccessibilityNodeInfo;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils {
    public static void enableTextEntryKey(AccessibilityNodeInfo info) {
        info.setTextEntryKey(true);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
