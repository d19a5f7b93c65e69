package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The SSH side of the wizard's set-up (SshSettingsStore): the exit code of the last remote command,
 * the status line, and the host key stored for a server (a suspend function, run on IO).
 */
public interface ServerSetupService extends StatusSource {
    MutableStateFlow getExitCode();

    @Override
    MutableStateFlow getStatus();

    /** Returns the stored host-key fingerprint of the config's host and port, or null. */
    Object loadHostKey(VpnServerConfig serverConfig, Continuation continuation);

    /**
     * The state stream is the exit-code flow itself, so a collector sees each new exit code.
     */
    @Override
    default Flow observeState() {
        return getExitCode();
    }
}
