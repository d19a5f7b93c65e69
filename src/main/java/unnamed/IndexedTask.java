package unnamed;

import java.io.IOException;
import java.io.InputStream;

import net.schmizz.sshj.connection.channel.direct.Session;

/**
 * A Runnable (R8-merged lambda class) chosen by index. Index 1 is the SSH stream pump of
 * SshSettingsStore.runRemoteCommand: it drains the command's standard error while standard output
 * is read on the caller's thread, so a chatty command never blocks on a full window.
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        // target must be a Session.Command, or the cast throws ClassCastException before anything
        // is read.
        Session.Command command = (Session.Command) this.target;
        // The bytes are thrown away, so 8192 only sets how many bytes each read may take.
        byte[] buffer = new byte[8192];
        InputStream errors = command.getErrorStream();
        try {
            // Ends only at end of stream, which comes when the remote side closes standard error.
            while (errors.read(buffer) != -1) {
                // The error output is not shown; only the exit status counts.
            }
        } catch (IOException ignored) {
            // The channel closed under us: the command is over.
        }
    }
}
