/*
 * Pairs a field name with a map from annotation class to annotation instance, and compares two
 * descriptors by both parts. named builds a descriptor with an empty map. of instead returns the
 * Firebase encoders builder for the name.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static com.google.firebase.encoders.FieldDescriptor.Builder of(String str) {
        return com.google.firebase.encoders.FieldDescriptor.builder(str);
    }

    public static FieldDescriptor named(String str) {
        return new FieldDescriptor(str, Collections.EMPTY_MAP);
    }

    public final Annotation getAnnotation(Class cls) {
        // Returns null when the map holds nothing for the class. Map.get does not check whether
        // the stored value really is an instance of cls.
        return (Annotation) this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    public final int hashCode() {
        // Combines both parts equals compares, as 31 × name hash + properties hash, so equal
        // descriptors always hash alike.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        // Only the map's values are printed, not its class keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
