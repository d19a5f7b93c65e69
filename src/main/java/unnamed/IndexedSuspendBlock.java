/*
 * Reads the SSH host-key fingerprint saved for a server, run as a two-argument suspend lambda.
 * invoke builds a fresh copy through create, then runs invokeSuspend on it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A suspend block (R8-merged lambda class) chosen by index. Index 10 is SshSettingsStore's
 * host-key loader: it reads the fingerprint stored under ssh_host_key_{host}:{port}, or null.
 */
public final class IndexedSuspendBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int index;

    public IndexedSuspendBlock(Object first, Object second, Continuation continuation, int index) {
        // Arity 2 matches the Function2 the class implements.
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IndexedSuspendBlock(this.first, this.second, completion, this.index);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance per call keeps each run's continuation state separate.
        return ((IndexedSuspendBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered on resumption before any lookup.
        ResultKt.throwOnFailure(result);
        SshSettingsStore store = (SshSettingsStore) this.first;
        VpnServerConfig config = (VpnServerConfig) this.second;
        // Yields null when nothing was saved for that host and port. index is never read, so every
        // instance does this lookup.
        return store.prefs.getString(SshSettingsStore.hostKeyName(store, config.host, config.sshPort), null);
    }
}
