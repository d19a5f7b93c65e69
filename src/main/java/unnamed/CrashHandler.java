/*
 * Uncaught-exception handler that logs the throwable and the thread's name at error level. It then
 * passes both to the previously installed handler, or kills its own process when there is none.
 */
package unnamed;

import android.os.Process;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   public final Thread.UncaughtExceptionHandler delegate;

   /**
    * May be null, in which case the process is killed instead of delegating.
    */
   public CrashHandler(Thread.UncaughtExceptionHandler delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable throwable) {
      Log.e("FlareVPN_CRASH", "Uncaught exception on thread " + thread.getName(), throwable);
      Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.delegate;
      if (uncaughtExceptionHandler != null) {
         uncaughtExceptionHandler.uncaughtException(thread, throwable);
      } else {
         Process.killProcess(Process.myPid());
      }
   }
}
