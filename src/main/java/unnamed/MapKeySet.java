/*
 * Set view over an IndexedSource: iteration walks the source with IndexedSourceIterator, and size
 * reads the source's size field directly.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {

	public final IndexedSource map;

	public MapKeySet(IndexedSource map) {
		super();
		this.map = map;
	}

	@Override public final Iterator iterator() {
		return new IndexedSourceIterator(this.map);
	}

	@Override public final int size() {
		return this.map.size;
	}
}
