/*
 * An immutable pair of an ImageVector and an int of flags, with value equality, a 31-based hash
 * and a readable toString.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorEntry {

    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ImageVectorEntry)) return false;
        ImageVectorEntry other = (ImageVectorEntry) obj;
        // Calls imageVector.equals directly, so an entry built with a null imageVector throws
        // NullPointerException here and in hashCode.
        return this.imageVector.equals(other.imageVector) && this.configFlags == other.configFlags;
    }

    @Override
    public final int hashCode() {
        int hash = this.imageVector.hashCode();
        hash = 31 * hash + Integer.hashCode(this.configFlags);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageVectorEntry(imageVector=");
        sb.append(this.imageVector).append(", configFlags=");
        sb.append(this.configFlags).append(')');
        return sb.toString();
    }
}
