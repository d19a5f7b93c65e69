/*
 * Immutable holder that pairs an item with its enabled and visible flags, each set once.
 */
package unnamed;

public final class ItemFlags {
    public final ItemNode item;
    public final boolean enabled;
    public final boolean visible;

    public ItemFlags(ItemNode item, boolean enabled, boolean visible) {
        this.item = item;
        this.enabled = enabled;
        this.visible = visible;
    }
}
