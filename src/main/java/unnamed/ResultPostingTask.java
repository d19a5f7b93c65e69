/*
 * An OkHttp task that performs the TCP connect for one route plan and hands the outcome to an
 * ExchangeFinder's queue. Both success and failure produce a RoutePlanner.ConnectResult, but the
 * result is queued only while the plan is still listed in resultQueue.connections, so results for
 * plans removed in the meantime are dropped.
 */
package unnamed;

import okhttp3.internal.connection.RoutePlanner;

public final class ResultPostingTask extends okhttp3.internal.concurrent.Task {
    public final RoutePlanner.Plan source;
    public final ExchangeFinder resultQueue;

    public ResultPostingTask(String name, RoutePlanner.Plan source, ExchangeFinder resultQueue) {
        super(name, true);
        this.source = source;
        this.resultQueue = resultQueue;
    }

    @Override
    public final long runOnce() {
        try {
            RoutePlanner.ConnectResult result;
            try {
                result = this.source.connectTcp();
            } catch (Throwable e) {
                // A failure becomes a RoutePlanner.ConnectResult carrying the throwable, so the queue is still
                // told.
                result = new RoutePlanner.ConnectResult(this.source, null, e);
            }

            // The membership test stops a result from being delivered for a plan that is no longer
            // tracked.
            if (this.resultQueue.connections.contains(this.source)) {
                this.resultQueue.queue.put(result);
            }
            // Returning -1 tells OkHttp's task runner not to schedule this task again.
            return -1L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
