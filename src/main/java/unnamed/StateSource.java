/*
 * A single-method interface that exposes a StateSnapshot through getState().
 */
package unnamed;

public interface StateSource {
	
    StateSnapshot getState();
}
