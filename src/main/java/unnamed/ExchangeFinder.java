/*
 * Finds a connection for an OkHttp call by racing connect attempts. planConnect takes the next
 * route plan and either returns a ready or failed result at once, or schedules a connect task and
 * tracks the plan in connections. find loops while plans remain or attempts are in flight, polling
 * queue for results and starting a new attempt at most every 250 ms. It returns the first success
 * after cancelling the rest. IO failures are merged into one exception, and follow-up plans go
 * back to the planner's deferred plans.
 */
package unnamed;

import kotlin.ExceptionsKt;
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.FailedPlan;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RoutePlanner;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ExchangeFinder implements okhttp3.internal.connection.ExchangeFinder {
   public final RoutePlanner call;
   public final TaskRunner taskRunner;
   /**
    * Only consulted while connections is non-empty, so the initial value never delays the first
    * attempt.
    */
   public long delayUntilNanos;
   /**
    * Plans whose connect is in flight; iteration works on a snapshot, so cancelPending is
    * unaffected by concurrent removals.
    */
   public final CopyOnWriteArrayList connections;
   /**
    * Connect results for in-flight plans, taken off with a timed poll in find.
    */
   public final LinkedBlockingDeque queue;

   public ExchangeFinder(RoutePlanner call, TaskRunner taskRunner) {
      this.call = call;
      this.taskRunner = taskRunner;
      this.delayUntilNanos = Long.MIN_VALUE;
      this.connections = new CopyOnWriteArrayList();
      this.queue = new LinkedBlockingDeque();
   }

   @Override
   public RoutePlanner getRoutePlanner() {
      return this.call;
   }

   @Override
   public final RealConnection find() {
      try {
         IOException lastFailure = null;

         try {
            while(!this.connections.isEmpty() || this.call.hasNext(null)) {
               // Checked on every pass, so cancelling the call ends the search with an
               // IOException.
               if (this.call.isCanceled()) {
                  throw new IOException("Canceled");
               }

               long nowNanos = System.nanoTime();
               long waitNanos = this.delayUntilNanos - nowNanos;
               RoutePlanner.ConnectResult result;
               // While attempts are in flight and the delay has not passed, no new plan starts.
               // For example, 100 ms after the last start, find waits up to 150 ms on queue
               // instead.
               if (!this.connections.isEmpty() && waitNanos > 0L) {
                  result = null;
               } else {
                  result = this.planConnect();
                  // After a start, the next attempt may begin 250 ms later, and a poll waits at
                  // most that long.
                  waitNanos = 250000000L;
                  this.delayUntilNanos = nowNanos + 250000000L;
               }

               if (result == null) {
                  // Wait for one of the in-flight connect attempts to report back.
                  if (!this.connections.isEmpty() && (result = (RoutePlanner.ConnectResult) this.queue.poll(waitNanos, TimeUnit.NANOSECONDS)) != null) {
                     this.connections.remove(result.getPlan());
                  } else {
                     result = null;
                  }

                  // A poll that timed out, or nothing in flight, loops again; the next pass may
                  // start another plan.
                  if (result == null) {
                     continue;
                  }
               }

               // A result with neither a next plan nor a throwable counts as a successful connect
               // step. The other attempts are cancelled, and any remaining steps run through
               // connectTlsEtc before handleSuccess.
               if (result.getNextPlan() == null && result.getThrowable() == null) {
                  this.cancelPending();
                  if (!result.getPlan().isReady()) {
                     result = result.getPlan().connectTlsEtc();
                  }

                  if (result.getNextPlan() == null && result.getThrowable() == null) {
                     return result.getPlan().handleSuccess();
                  }
               }

               Throwable failure = result.getThrowable();
               if (failure != null) {
                  // A non-IO failure ends the search at once. The first IO failure becomes the
                  // exception that is finally thrown, and later ones are attached to it as
                  // suppressed.
                  if (!(failure instanceof IOException)) {
                     throw failure;
                  }

                  if (lastFailure == null) {
                     lastFailure = (IOException)failure;
                  } else {
                     ExceptionsKt.addSuppressed(lastFailure, failure);
                  }
               }

               RoutePlanner.Plan nextConnection = result.getNextPlan();
               if (nextConnection != null) {
                  // Follow-up plans go to the front of the deferred plans, so they are tried next.
                  this.call.getDeferredPlans().addFirst(nextConnection);
               }
            }
         } finally {
            // Runs on every exit, so any attempts still in flight are cancelled when find returns
            // or throws.
            this.cancelPending();
         }

         // Reached only once no plans remain and nothing is in flight.
         throw lastFailure;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void cancelPending() {
      Iterator iterator = this.connections.iterator();

      while(iterator.hasNext()) {
         RoutePlanner.Plan connection = (RoutePlanner.Plan)iterator.next();
         connection.cancel();
         // A cancelled plan that offers a retry is queued at the back, behind plans deferred
         // earlier.
         RoutePlanner.Plan nextConnection = connection.retry();
         if (nextConnection != null) {
            this.call.getDeferredPlans().addLast(nextConnection);
         }
      }

      this.connections.clear();
   }

   public final RoutePlanner.ConnectResult planConnect() {
      if (this.call.hasNext(null)) {
         RoutePlanner.Plan plan;

         try {
            plan = this.call.plan();
         } catch (Throwable e) {
            plan = new FailedPlan(e);
         }

         // A ready plan needs no connect task and is reported as a result straight away.
         if (plan.isReady()) {
            return new RoutePlanner.ConnectResult(plan, null, null);
         }

         if (plan instanceof FailedPlan) {
            // A plan whose creation threw is wrapped in a FailedPlan, and its result is returned
            // directly, so find records the failure on this pass.
            return ((FailedPlan)plan).getResult();
         }

         this.connections.add(plan);
         String name = _UtilJvmKt.okHttpName + " connect " + this.call.getAddress().url().redact();
         this.taskRunner.newQueue().schedule(new ResultPostingTask(name, plan, this), 0L);
      }

      // Null means either that no plan was left or that a connect was scheduled in the background.
      return null;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
