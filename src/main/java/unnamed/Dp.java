/*
 * Wraps one float with ordering, equality, hashing and a text form, where NaN prints as
 * unspecified.
 */
package unnamed;

public final class Dp implements Comparable {
   public final float value;

   public Dp(float value) {
      this.value = value;
   }

   // NaN values compare as equal to everything.
   public static int compare(float a, float b) {
      return !Float.isNaN(a) && !Float.isNaN(b) ? Float.compare(a, b) : 0;
   }

   /**
    * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
    */
   public static final boolean isEqual(float arg0, float arg1) {
      return Float.compare(arg0, arg1) == 0;
   }

   /**
    * For 2f the result is "2.0.dp".
    */
   public static String dpToString(float value) {
      if (Float.isNaN(value)) {
         return "Dp.Unspecified";
      }
      return value + ".dp";
   }

   @Override
   public int compareTo(Object other) {
      return compare(this.value, ((Dp)other).value);
   }

   /**
    * Equality follows Float.compare, so two NaN values are equal, while compareTo also returns 0
    * for NaN against any other number.
    */
   public boolean equals(Object other) {
      if (!(other instanceof Dp)) {
         return false;
      } else {
         float thisValue = this.value;
         float otherValue = ((Dp)other).value;
         return Float.compare(thisValue, otherValue) == 0;
      }
   }

   public int hashCode() {
      return Float.hashCode(this.value);
   }

   public String toString() {
      return dpToString(this.value);
   }
}
