/*
 * Holds a lock object, an insertion-ordered map and set, and a volatile closed flag, plus a static
 * helper that closes an AutoCloseable that may be null.
 */
package unnamed;

import androidx.lifecycle.viewmodel.internal.SynchronizedObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ClosableRegistry {
   public final SynchronizedObject lock = new SynchronizedObject();
   public final LinkedHashMap entries = new LinkedHashMap<>();
   public final LinkedHashSet seenKeys = new LinkedHashSet<>();
   public volatile boolean isClosed;

   /**
    * A null argument is skipped; any exception from close is handed to Throwers.throwRuntime.
    */
   public static void closeQuietly(AutoCloseable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Exception e) {
            Throwers.throwRuntime(e);
         }
      }
   }
}
