package unnamed;

/**
 * Task that computes one result and queues it only while its source is still pending.
 */
public final class ResultPostingTask extends Task {
    public final ResultSource source;
    public final ResultQueue resultQueue;

    public ResultPostingTask(String name, ResultSource source, ResultQueue resultQueue) {
        super(name);
        this.source = source;
        this.resultQueue = resultQueue;
    }

    @Override
    public final long run() {
        try {
            TaskResult result;
            try {
                result = this.source.compute();
            } catch (Throwable e) {
                // A failure becomes a TaskResult carrying the throwable, so the queue is still
                // told.
                result = new TaskResult(this.source, e, 2);
            }

            // Sources no longer pending have their results dropped.
            if (this.resultQueue.pendingSources.contains(this.source)) {
                this.resultQueue.results.put(result);
            }
            // Returns -1 after one run.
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
