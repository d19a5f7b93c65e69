// Stand-in for the sing-box core's Java binding (io.nekohasekai.libbox, not served by any registry);
// NOT the real core. Only the members this app calls are here.
package io.nekohasekai.libbox;

/** The core's command server; the app only names the type (SuspendingCallState holds one). */
public class CommandServer {
}
