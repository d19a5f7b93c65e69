package flare.client.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import flare.client.app.data.SettingsManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.VpnTileStartCoroutine;

/**
 * Autostart: after boot, with the setting on and the VPN consent already held, the selected profile
 * is started the way the quick-settings tile starts it.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;
        if (!new SettingsManager(context).isAutostartEnabled() || VpnService.prepare(context) != null) return;
        PendingResult pending = goAsync();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new VpnTileStartCoroutine(context))
                .invokeOnCompletion(cause -> {
                    pending.finish();
                    return Unit.INSTANCE;
                });
    }
}
