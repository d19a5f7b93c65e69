// Stand-in for the sing-box core's Java binding (io.nekohasekai.libbox, not served by any registry);
// NOT the real core. Only the members this app calls are here.
package io.nekohasekai.libbox;

/** A callback the core invokes, e.g. when a DNS exchange is cancelled. */
public interface Func {
    void invoke() throws Exception;
}
