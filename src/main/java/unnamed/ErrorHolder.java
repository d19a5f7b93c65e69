/*
 * Serializable mutable box for one value, and toString prints null as "null".
 */
package unnamed;

import java.io.Serializable;

public final class ErrorHolder implements Serializable {
   public Object value;

   public String toString() {
      return String.valueOf(this.value);
   }
}
