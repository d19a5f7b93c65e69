/*
 * Maps a fixed kind number to one zero-argument supplier: invoke either forwards to a static
 * factory or builds a fresh object on each call.
 */
package unnamed;

import androidx.camera.viewfinder.core.impl.PixelCopyCompat;

import coil3.RealImageLoaderKt;
import coil3.network.NetworkFetcher;
import coil3.network.okhttp.OkHttpNetworkFetcher;

import flare.client.app.ui.MainViewModel;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class SupplierFactory implements ContentSlot {
    /**
     * Chosen once at construction; kinds 0 to 28 have their own branch, and any other value,
     * including negatives, falls to the default.
     */
    public final int kind;

    public SupplierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return MainViewModel.k();
            case 1: return MainViewModel.p();
            case 2: return MainViewModel.m();
            case 3: return MainViewModel.l();
            case 4: return MainViewModel.a();
            case 5: return MainViewModel.s();
            case 6: return MainViewModel.g();
            case 7: return MainViewModel.q();
            case 8: return MainViewModel.e();
            case 9: return MainViewModel.b();
            case 10: LocalKey local = Defaults.defaultLocal;
                return Boolean.FALSE;
            // Returns a shared static value rather than a new object, unlike kinds 12, 22 and 28.
            case 11: return DefaultHolder.value;
            case 12: return new ValueDefaults();
            case 13: return NetworkFetcher.Factory.e();
            case 14: return NetworkFetcher.Factory.c();
            case 15: return NetworkFetcher.Factory.b();
            case 16: return NetworkFetcher.Factory.d();
            case 17: return OkHttpNetworkFetcher.g();
            case 18: return OkHttpNetworkFetcher.b();
            case 19: return OkHttpNetworkFetcher.c();
            case 20: return OkHttpNetworkFetcher.a();
            case 21: return OkHttpNetworkFetcher.j();
            case 22: return new RequestDefaults();
            // Builds a new client on every call, with connect and read timeouts set to 15 through
            // the builder methods, the write timeout from DurationUtils.fromSeconds(15) and a
            // 24-second idle span.
            case 23: NetworkClientBuilder builder = new NetworkClientBuilder();
                builder.connectTimeout(15L);
                builder.readTimeout(15L);
                builder.writeTimeout = DurationUtils.fromSeconds(15L);
                builder.idleTimeout = new TimeSpan(24, TimeUnit.SECONDS);
                return new NetworkClient(builder);
            case 24: return PixelCopyCompat.Companion.a();
            case 25: TaskDispatcher dispatcher = MainDispatcher.instance;
                return Dispatchers2.defaultDispatcher;
            case 26: return RealImageLoaderKt.a();
            case 27: return RealImageLoaderKt.b();
            case 28: return new LoaderDefaults();
            // Each default call wraps a new empty LinkedHashMap, so callers never share one map.
            default: return new MapHolder(new LinkedHashMap<>());
        }
    }
}
