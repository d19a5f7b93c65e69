package flare.client.app;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import coil3.SingletonImageLoader;

import flare.client.app.data.SettingsManager;
import flare.client.app.service.AppMonitorService;

import unnamed.CoilImageLoaderFactory;
import unnamed.CrashHandler;

/**
 * Reads the saved settings once at start-up to apply the theme and decide whether to start the
 * monitor service.
 */
public final class FlareApplication extends Application {
    public static int flags;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Crashes are logged under one tag before the previous handler ends the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // Registers the app-wide image loader before any screen is created, so later image
        // requests use this factory.
        SingletonImageLoader.setSafe(new CoilImageLoaderFactory(0));
        SettingsManager settingsManager = new SettingsManager(this);
        int themeMode = settingsManager.getThemeMode();
        // Theme modes 1 and 2 are passed on as they are, anything else becomes -1
        int i = 1;
        if (themeMode != 1) {
            i = 2;
            if (themeMode != 2) {
                i = -1;
            }
        }
        AppCompatDelegate.setDefaultNightMode(i);
        // The monitor service is started only when the app trigger setting is on, and it is
        // started as a foreground service.
        if (settingsManager.isAppTriggerEnabled()) {
            startForegroundService(new Intent(this, AppMonitorService.class));
        }
    }
}
