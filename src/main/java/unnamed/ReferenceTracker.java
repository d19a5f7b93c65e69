/*
 * State observer holding a map of tracked objects. clearObservers walks the map's slot groups,
 * visits values that are ObjectLists, and then empties the map.
 */
package unnamed;

public final class ReferenceTracker implements StateObserver {
    public final MonitorDispatcher objects = new MonitorDispatcher();
    public boolean pending;
    public boolean dirty;
    public boolean enabled = true;

    public final void clearObservers() {
        MonitorDispatcher map = this.objects;
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                // A group is scanned only when its metadata word fails this mask test. Each slot's
                // byte is then read from the low end, shifting 8 bits per slot.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Each group has 8 slots except the last. For i == length, ~0 >>> 31 is 1,
                    // which gives 7; earlier groups give 8.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        if ((j & 255) < 128) {
                            Object obj = values[(i << 3) + i3];
                            if (obj instanceof ObjectList) {
                                ObjectList objectList = (ObjectList) obj;
                                Object[] content = objectList.content;
                                int size = objectList.size;
                                for (int i5 = 0; i5 < size; i5++) {
                                    Object item = content[i5];
                                }
                            }
                        }
                        j >>= 8;
                    }
                    // i2 is 7 only on the last group, so the walk ends there.
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        // The map is cleared after the walk, whether or not any ObjectList was found.
        map.clear();
    }
}
