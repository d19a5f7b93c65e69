/*
 * A libbox Func callback that cancels a pending LocalResolver operation using the AtomicBoolean
 * flag and the CancellationSignal captured at construction. Kind 0 calls cancelLookup and any
 * other kind calls cancelQuery.
 */
package unnamed;

import android.os.CancellationSignal;

import flare.client.app.singbox.LocalResolver;

import io.nekohasekai.libbox.Func;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelAction implements Func {
  /**
   * 0 selects cancelLookup; every other value selects cancelQuery.
   */
  public final int kind;
  public final AtomicBoolean cancelled;
  public final CancellationSignal signal;

  public CancelAction(AtomicBoolean cancelled, CancellationSignal signal, int kind) {
    this.kind = kind;
    this.cancelled = cancelled;
    this.signal = signal;
  }

  @Override
  public final void invoke() {
    switch (kind) {
      case 0:
        LocalResolver.cancelLookup(cancelled, signal);
        return;
      default:
        LocalResolver.cancelQuery(cancelled, signal);
        return;
    }
  }
}
