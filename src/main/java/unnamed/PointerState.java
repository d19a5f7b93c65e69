/*
 * Stores up to ten ints, with a bitmask that records which slots have been set.
 */
package unnamed;

public final class PointerState {
    // Bit i set means pointerData[i] holds a value.
    public int pointerFlags;
    public final int[] pointerData = new int[10];

    /**
     * Reads slot 4, whose flag is bit value 16, only if it was set; otherwise returns 65535.
     */
    public final int getFirstPointerId() {
        if ((this.pointerFlags & 16) != 0) {
            return this.pointerData[4];
        }
        return 65535;
    }

    public final void setPointerData(int index, int value) {
        // Indexes below 0 or above 9 are ignored. For example, index 4 sets bit value 16 and then
        // writes slot 4.
        if (index < 0 || index >= this.pointerData.length) {
            return;
        }
        this.pointerFlags = (1 << index) | this.pointerFlags;
        this.pointerData[index] = value;
    }
}
