/*
 * Holds the app's settings preferences and two state flows for remote-command results, and runs
 * commands over SSH. runRemoteCommand opens a session, executes the command, and reads all of its
 * output as UTF-8 while a helper thread runs. It then joins the thread and the command, publishes
 * the exit status to the exit-code flow and closes the session. loadHostKey moves its work to the
 * IO dispatcher through withContext. The static helpers expose the flows and build a per-host,
 * per-port key string.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.connection.channel.direct.Session;

public final class SshSettingsStore implements ServerSetupService {
    /**
     * Opened in private mode (0) under the name flare_settings.
     */
    public final SharedPreferences prefs;
    public final MutableStateFlow exitCodeFlow;
    /**
     * The same flow object as exitCodeFlow, so a value set through one is seen through the other;
     * it starts at 0.
     */
    public final MutableStateFlow exitCode;
    public final MutableStateFlow statusFlow;
    /**
     * The same flow object as statusFlow.
     */
    public final MutableStateFlow status;

    public SshSettingsStore(Application application) {
        // getClass() null-checks the application before it is used.
        application.getClass();
        this.prefs = application.getSharedPreferences("flare_settings", 0);
        this.exitCodeFlow = StateFlowKt.MutableStateFlow(0);
        this.exitCode = exitCodeFlow;
        this.statusFlow = StateFlowKt.MutableStateFlow("");
        this.status = statusFlow;
    }

    public static final MutableStateFlow getExitCodeFlow(SshSettingsStore settingsStore) {
        return settingsStore.exitCodeFlow;
    }

    public static final MutableStateFlow getStatusFlow(SshSettingsStore settingsStore) {
        return settingsStore.statusFlow;
    }

    /**
     * For example, host myhost and port 22 give ssh_host_key_myhost:22.
     */
    public static final String hostKeyName(SshSettingsStore settingsStore, String host, int port) {
        return "ssh_host_key_" + host + ":" + port;
    }

    @Override
    public final MutableStateFlow getExitCode() {
        return this.exitCode;
    }

    @Override
    public final MutableStateFlow getStatus() {
        return this.status;
    }

    @Override
    public final Object loadHostKey(VpnServerConfig serverConfig, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The suspend block (kind 10) receives this store and the server config and runs on the IO
        // dispatcher; the caller's continuation resumes with its result.
        return BuildersKt.withContext(Dispatchers.getIO(), new IndexedSuspendBlock(this, serverConfig, null, 10), continuation);
    }

    // Runs a command over SSH and returns its trimmed standard output.
    public static final String runRemoteCommand(SshSettingsStore settingsStore, SSHClient client, String commandLine) throws IOException, InterruptedException {
        Session session = client.startSession();
        String output;
        try {
            Session.Command command = session.exec(commandLine);
            // The task (kind 1) gets the command and runs on its own thread; it is started before
            // stdout is read and joined afterwards.
            Thread thread = new Thread(new IndexedTask(command, 1));
            thread.start();
            InputStream inputStream = command.getInputStream();
            inputStream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            // readText blocks until the remote side closes stdout, reading through an 8192-char
            // buffer.
            output = TextStreamsKt.readText(new BufferedReader(inputStreamReader, 8192));
            // Joins the helper thread first, then waits for the command to end so its exit status
            // can be read.
            thread.join();
            command.join();
            // The exit status feeds the exitCode flow that the wizard watches.
            settingsStore.exitCodeFlow.setValue(command.getExitStatus());
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(session, e);
            }
        }
        // On success the session is closed only here, after the output has been fully read.
        session.close();
        // Leading and trailing whitespace is removed, including a final newline, so "ok\n" becomes
        // "ok".
        return StringsKt.trim((CharSequence) output).toString();
    }
}
