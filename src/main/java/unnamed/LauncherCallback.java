/*
 * Forwards each result to the launcher in launcherRef.a, read at call time; g.s reports the error
 * while it is still null.
 */
package unnamed;

public final class LauncherCallback extends r3 {
    public final s3 launcherRef;

    @Override
    public final void a(Object p0) {
        x3 launcher = this.launcherRef.a;
        if (launcher != null) {
            launcher.a(p0);
        } else {
            g.s("Launcher has not been initialized");
        }
    }

    public LauncherCallback(s3 launcherRef) {
        this.launcherRef = launcherRef;
    }
}
