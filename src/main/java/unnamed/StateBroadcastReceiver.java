package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import flare.client.app.ui.FlareTileService;

/**
 * Receiver of {@code flare.client.app.VPN_STATE} (R8 merged the app's state receivers into one class
 * that switches on a kind). Kind 1: the quick-settings tile, which refreshes itself.
 */
public final class StateBroadcastReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public StateBroadcastReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every kind, not only 1, lands in the tile branch. The owner must be a FlareTileService,
        // or the cast throws ClassCastException.
        switch (kind) {
            case 1:
            default:
                ((FlareTileService) owner).refreshTile();
        }
    }
}
