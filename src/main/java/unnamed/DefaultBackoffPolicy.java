/*
 * Backoff policy whose step schedules a StepTask of kind 2 at the client's current cursor and then
 * commits the client. DEFAULT is built with the values 0, 0 and 3.
 */
package unnamed;

public final class DefaultBackoffPolicy extends BackoffPolicy {
    public static final DefaultBackoffPolicy DEFAULT;

    static {
        DEFAULT = new DefaultBackoffPolicy(0, 0, 3);
    }

    public DefaultBackoffPolicy(int maxRetryAttempts, int requestTimeoutMillis, int connectTimeoutMillis) {
        super(maxRetryAttempts, requestTimeoutMillis, connectTimeoutMillis);
    }

    @Override
    public final void onStep(StepInput input, StepJob job, StepClient client, StepContext step, StepDescriptor stepDescriptor) {
        client.schedule(client.cursor, new StepTask(step, 2));
        client.commit();
    }
}
