/*
 * Abstract callback with one hook for success and one for failure, which receives the Throwable.
 */
package unnamed;

public abstract class CompletionCallback {
    public abstract void onSuccess();

    public abstract void onError(Throwable error);
}
