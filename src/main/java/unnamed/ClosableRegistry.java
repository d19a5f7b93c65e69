package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosableRegistry {
   public final LockObject lock = new LockObject(11);
   /**
    * Linked collections keep insertion order.
    */
   public final LinkedHashMap entries = new LinkedHashMap<>();
   public final LinkedHashSet seenKeys = new LinkedHashSet<>();
   public volatile boolean isClosed;

   /**
    * Null is a no-op. An exception from close goes to Throwers.throwRuntime and is not swallowed.
    */
   public static void closeQuietly(AutoCloseable closeable) {
      if (closeable != null) {
         try {
            AutoCloseables.close(closeable);
         } catch (Exception e) {
            Throwers.throwRuntime(e);
         }
      }
   }
}
