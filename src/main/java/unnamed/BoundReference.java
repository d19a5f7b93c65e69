/*
 * Holds a function reference's receiver, owner class, name, signature, arity and flags, and gives
 * it value semantics: two references are equal, and hash alike, when all seven fields match.
 * toString defers to Kotlin's Reflection renderer.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public abstract class BoundReference implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class type;
    public final String name;
    public final String signature;
    public final boolean isBound;
    public final int arity;
    public final int flags;

    /**
     * isBound is false for every instance built here, whatever receiver is passed. flags is kept
     * shifted right by one, so flags 5 is stored as 2 and takes part in equals and hashCode in
     * that form.
     */
    public BoundReference(int arity, int flags, Class type, Object receiver, String name, String signature) {
        this.receiver = receiver;
        this.type = type;
        this.name = name;
        this.signature = signature;
        this.isBound = false;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BoundReference) {
            BoundReference other = (BoundReference) obj;
            return this.isBound == other.isBound && this.arity == other.arity && this.flags == other.flags && this.receiver.equals(other.receiver) && this.type.equals(other.type) && this.name.equals(other.name) && this.signature.equals(other.signature);
        }
        return false;
    }

    @Override // unnamed.FunctionBase
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order equals checks them, using 1231 and 1237
        // (Boolean.hashCode's values) for isBound.
        int i = this.receiver.hashCode() * 31;
        return ((DataClassUtils.hashString(DataClassUtils.hashString((this.type.hashCode() + i) * 31, 31, this.name), 31, this.signature) + (this.isBound ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    @Override
    public final String toString() {
        return Reflection.renderLambdaToString(this);
    }
}
