/*
 * Runs a Quick Settings tile that shows and toggles the VPN run state held by SingBoxManager. A
 * click either sends a stop action to FlareVpnService, opens MainActivity to ask for VPN consent,
 * or launches a start coroutine in the service's own scope. While the tile is listening, the
 * receiver is registered for the VPN state broadcast, and the tile is repainted each time
 * listening starts. The scope lives as long as the service and is cancelled in onDestroy.
 */
package flare.client.app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.net.VpnService;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import flare.client.app.R;
import flare.client.app.service.FlareVpnService;
import flare.client.app.singbox.SingBoxManager;

import unnamed.StateBroadcastReceiver;
import unnamed.VpnTileStartCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FlareTileService extends TileService {

    public static final int NO_FLAGS = 0;

    /**
     * Uses the main dispatcher with a fresh Job, so cancelling it in onDestroy stops any start
     * coroutine still running.
     */
    public final CoroutineScope scope;
    public final StateBroadcastReceiver stateReceiver;

    public FlareTileService() {
        // Touching the dispatcher holder forces its static initialization.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher.plus(JobKt.Job(null)));
        this.stateReceiver = new StateBroadcastReceiver(this, 1);
    }

    public final void refreshTile() {
        Tile qsTile = getQsTile();
        // The tile can be null, and then there is nothing to repaint.
        if (qsTile == null) return;

        boolean isRunning = SingBoxManager.INSTANCE.isRunning();
        qsTile.setState(isRunning ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        qsTile.setLabel("Flare VPN");
        qsTile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_flare));
        // The setters only change the local copy; updateTile pushes them to the system UI.
        qsTile.updateTile();
    }

    @Override
    public void onClick() {
        // The run state is read from the singleton on every click, not from the tile's displayed
        // state.
        if (SingBoxManager.INSTANCE.isRunning()) {
            Intent stop = new Intent(this, FlareVpnService.class);
            // This action only reaches FlareVpnService; nothing else happens on this branch, and
            // the tile keeps its look until it is refreshed.
            stop.setAction("flare.client.app.STOP_VPN");
            startService(stop);
            return;
        }

        // VpnService.prepare returns a non-null intent if the user has not yet granted VPN
        // consent, which would trigger a system dialog needing a foreground Activity.
        if (VpnService.prepare(this) != null) {
            // NEW_TASK is required because the activity is started from a service context rather
            // than from an Activity.
            Intent open = new Intent(this, MainActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            open.putExtra("flare.client.app.extra.REQUEST_VPN_PERMISSION", true);

            if (Build.VERSION.SDK_INT >= 34) {
                // Android 14+ (UPSIDE_DOWN_CAKE): startActivityAndCollapse(Intent) is
                // deprecated, so we wrap it in a PendingIntent with FLAG_IMMUTABLE.
                PendingIntent pi = PendingIntent.getActivity(
                        this,
                        0,
                        open,
                        PendingIntent.FLAG_IMMUTABLE
                );
                startActivityAndCollapse(pi);
            } else {
                startActivityAndCollapse(open);
            }
            return;
        }

        // Consent is already granted when this line runs, so the start work runs in the scope with
        // the default start mode, which schedules it right away.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnTileStartCoroutine(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling after super still stops every child job launched from onClick.
        CoroutineScopeKt.cancel(scope, null);
    }

    @Override
    public void onStartListening() {
        super.onStartListening();

        // On Android 13+ the state receiver is registered as not exported (flag 4).
        int flags = NO_FLAGS;
        if (Build.VERSION.SDK_INT >= 33) flags = 4;

        IntentFilter filter = new IntentFilter("flare.client.app.VPN_STATE");
        // Each registration here is matched by the unregister call in onStopListening.
        registerReceiver(stateReceiver, filter, flags);

        // Repaints at once so the tile is correct even before any state broadcast arrives.
        refreshTile();
    }

    @Override
    public void onStopListening() {
        super.onStopListening();

        try {
            unregisterReceiver(stateReceiver);
        } catch (Exception ignored) {
            // The receiver may not be registered at this point.
        }
    }

}
