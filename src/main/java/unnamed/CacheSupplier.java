package unnamed;

import android.content.Context;

import java.io.File;

import coil3.disk.DiskCache;
import coil3.memory.MemoryCache;
import kotlin.jvm.functions.Function0;
import okio.Path;

/**
 * Makes one of the image loader's caches when Coil first asks for it: kind 2 the memory cache, kind 3
 * the disk cache under the app's cache folder.
 */
@SuppressWarnings("rawtypes")
public final class CacheSupplier implements Function0 {
   public final Context context;
   public final int kind;

   public CacheSupplier(Context context, int kind) {
      this.context = context;
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Only kind 2 yields the memory cache; every other kind, including unknown ones, falls
      // through to the disk cache.
      if (this.kind == 2) {
         // 0.25 means a quarter of the memory Coil judges available to the app.
         return new MemoryCache.Builder().maxSizePercent(this.context, 0.25).build();
      }
      // 0.02 means two percent of the volume; files under getCacheDir may be removed by the system
      // when storage runs low.
      return new DiskCache.Builder().directory(Path.get(new File(this.context.getCacheDir(), "image_cache"))).maxSizePercent(0.02).build();
   }
}
