/*
 * Its single method returns another CallerFrame, so callers can walk a chain of frames.
 */
package unnamed;

public interface CallerFrame {

    CallerFrame getCallerFrame();

}
