package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.connection.channel.direct.Session;

public final class SshSettingsStore implements ServerSetupService {
    public final SharedPreferences prefs;
    public final MutableValueFlow exitCodeFlow;
    public final MutableValueFlow exitCode;
    public final MutableValueFlow statusFlow;
    public final MutableValueFlow status;

    public SshSettingsStore(Application application) {
        application.getClass();
        // All settings live in the "flare_settings" preferences file in private mode.
        this.prefs = application.getSharedPreferences("flare_settings", 0);
        this.exitCodeFlow = CoroutineHelpers.mutableFlowOf(0);
        this.exitCode = exitCodeFlow;
        this.statusFlow = CoroutineHelpers.mutableFlowOf("");
        this.status = statusFlow;
    }

    public static final MutableValueFlow getExitCodeFlow(SshSettingsStore settingsStore) {
        return settingsStore.exitCodeFlow;
    }

    public static final MutableValueFlow getStatusFlow(SshSettingsStore settingsStore) {
        return settingsStore.statusFlow;
    }

    /**
     * Host keys are stored per host and port, e.g. host example and port 22 give
     * "ssh_host_key_example:22".
     */
    public static final String hostKeyName(SshSettingsStore settingsStore, String host, int port) {
        return "ssh_host_key_" + host + ":" + port;
    }

    @Override
    public final MutableValueFlow getExitCode() {
        return this.exitCode;
    }

    @Override
    public final MutableValueFlow getStatus() {
        return this.status;
    }

    @Override
    public final Object loadHostKey(VpnServerConfig serverConfig, CoroutineFrame continuation) {
        DispatcherBase defaultDispatcher = DefaultDispatchers.instance;
        // Loading runs on the IO dispatcher so preference and network access stay off the caller's
        // thread.
        return CoroutineHelpers.runWithContext(Dispatchers2.io, new IndexedSuspendBlock(this, serverConfig, null, 10), continuation);
    }

    // Runs a command over SSH and returns its trimmed standard output.
    public static final String runRemoteCommand(SshSettingsStore settingsStore, SSHClient client, String commandLine) throws IOException, InterruptedException {
        Session session = client.startSession();
        String output;
        try {
            Session.Command command = session.exec(commandLine);
            // A second thread handles the command alongside while stdout is read here, and both
            // that thread and the command are joined before the session closes.
            Thread thread = new Thread(new IndexedTask(command, 1));
            thread.start();
            InputStream inputStream = command.getInputStream();
            inputStream.getClass();
            Charset charset = TextCharsets.DEFAULT;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            output = ResultUtils.readAll(new BufferedReader(inputStreamReader, 8192));
            thread.join();
            command.join();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ErrorFactory.closeWithCause(session, e);
            }
        }
        session.close();
        // Leading and trailing whitespace, such as a final newline, is removed from the output.
        return StringHelpers.trimmed(output).toString();
    }
}
