/*
 * Value object pairing an owner with a numeric composite key. Two instances are equal only when
 * their owners are equal and their keys match, and the hash is built from the same two fields.
 */
package unnamed;

import androidx.navigationevent.NavigationEventInfo;

public final class BackHandlerInfo extends NavigationEventInfo {
    public final Object owner;
    public final long compositeKey;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BackHandlerInfo) {
            BackHandlerInfo other = (BackHandlerInfo) obj;
            if (!this.owner.equals(other.owner) || this.compositeKey != other.compositeKey) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Owner hash times 31 plus the key's hash. For example, owner hash 2 and key 5 give 62 + 5
        // = 67. A null owner throws here and in equals.
        return Long.hashCode(this.compositeKey) + (this.owner.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BackHandlerInfo(owner=" + this.owner + ", compositeKey=" + this.compositeKey + ")";
    }

    public BackHandlerInfo(long compositeKey, Object owner) {
        this.owner = owner;
        this.compositeKey = compositeKey;
    }
}
