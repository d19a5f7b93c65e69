package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * What WizardStatusCollector follows while a server is being set up: the state stream (the exit
 * code of the last remote command) and the status stream (the current status line).
 */
public interface StatusSource {
    /**
     * A raw Flow, so collectors cast the emitted values themselves.
     */
    Flow observeState();

    Flow getStatus();
}
