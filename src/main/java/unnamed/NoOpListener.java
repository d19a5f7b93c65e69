/*
 * Listener that accepts every signal and ignores it.
 */
package unnamed;

public final class NoOpListener implements SignalListener {
    @Override
    public void onEvent(Signal event) {
        // no-op
    }
}
