/*
 * An immutable hash trie map. put returns a new map built on the updated trie, or this same
 * instance when the root reports no change. The Map query methods first check the type of the key
 * or value and answer false, null or the default for any other type before passing on to BaseMap.
 * builder returns a mutable builder seeded from this map.
 */
package unnamed;

import java.util.Map;

public final class PersistentHashMap extends BaseMap implements ScopedValueMap {
    public static final PersistentHashMap EMPTY = new PersistentHashMap(MapTrieNode.EMPTY_NODE, 0);

    public final PersistentHashMap put(Key key, Value value) {
        int iHashCode = key.hashCode();
        NodeResult nodeResult = this.root.update(key, iHashCode, 0, value);
        // A null result means the trie did not change; otherwise the size moves by sizeDelta, so
        // size 3 with a delta of 1 gives 4.
        if (nodeResult == null) {
            return this;
        }
        return new PersistentHashMap((MapTrieNode) nodeResult.node, this.size + nodeResult.sizeDelta);
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof Key)) {
            return false;
        }
        return super.containsKey((Key) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof Value)) {
            return false;
        }
        return super.containsValue((Value) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof Key)) {
            return null;
        }
        return (Value) super.get((Key) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof Key)) {
            return defaultValue;
        }
        return (Value) super.getOrDefault((Key) key, (Value) defaultValue);
    }

    public PersistentHashMap(MapTrieNode node, int size) {
        super(node, size);
    }

    @Override
    public final MapBuilderBase builder() {
        PersistentHashMapBuilder mapBuilder = new PersistentHashMapBuilder(this);
        mapBuilder.source = this;
        return mapBuilder;
    }
}
