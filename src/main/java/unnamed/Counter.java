/*
 * Abstract holder of one mutable int count, which starts at zero.
 */
package unnamed;

public abstract class Counter {
	public int count;
}
