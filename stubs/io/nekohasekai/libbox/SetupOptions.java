// Stand-in for the sing-box core's Java binding (io.nekohasekai.libbox, not served by any registry);
// NOT the real core. Only the members this app calls are here.
package io.nekohasekai.libbox;

/** Process-wide options given to {@link Libbox#setup}. */
public class SetupOptions {
    String basePath;
    String workingPath;
    String tempPath;
    boolean fixAndroidStack;
    long logMaxLines;

    public void setBasePath(String value) { basePath = value; }
    public void setWorkingPath(String value) { workingPath = value; }
    public void setTempPath(String value) { tempPath = value; }
    public void setFixAndroidStack(boolean value) { fixAndroidStack = value; }
    public void setLogMaxLines(long value) { logMaxLines = value; }
}
