/*
 * Builds the image loader handed to Coil's singleton factory, choosing by kind. Kind 0 gives a
 * loader that fetches Uri data through OkHttp, with memory and disk caches from CacheSupplier and
 * crossfade on. Any other kind gives Coil's default loader for the context.
 */
package unnamed;

import android.content.Context;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.ImageLoadersKt;
import coil3.SingletonImageLoader;
import coil3.Uri;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import coil3.request.ImageRequestsKt;

import flare.client.app.FlareApplication;
import kotlin.jvm.internal.Reflection;

public final class CoilImageLoaderFactory implements SingletonImageLoader.Factory {
   public final int kind;

   public CoilImageLoaderFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final ImageLoader newImageLoader(Context context) {
      switch (this.kind) {
         case 0:
            {
               int flags = FlareApplication.flags;
               ImageLoader.Builder builder = new ImageLoader.Builder(context);
               ComponentRegistry.Builder componentsBuilder = new ComponentRegistry.Builder();
               // Network images are fetched through OkHttp
               componentsBuilder.add(OkHttpNetworkFetcher.factory(), Reflection.getOrCreateKotlinClass(Uri.class));
               // crossfade is set on the builder, so it becomes the default for every request made
               // through this loader.
               return ImageRequestsKt.crossfade(builder.components(componentsBuilder.build())
                     .memoryCache(new CacheSupplier(context, 2)).diskCache(new CacheSupplier(context, 3)), true).build();
            }
         default:
            return ImageLoadersKt.ImageLoader(context);
      }
   }
}
