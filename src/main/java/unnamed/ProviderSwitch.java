/*
 * Supplies default values through a single ContentSlot type. The switchId fixed at construction
 * picks one branch, and each invoke call runs that branch again, with no caching in this class.
 * Branches either build a value on the spot (random numbers, UUID strings, color schemes, a
 * main-thread Handler), forward to a static factory, or return a constant. The last two branches
 * look up hidden SQLiteDatabase methods by reflection and return null instead of throwing when the
 * lookup fails.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk;
import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry;

import coil3.decode.BlackholeDecoder;

import flare.client.app.ui.components.FlareBottomNavKt;
import flare.client.app.ui.components.FlareCardsKt;
import flare.client.app.ui.components.FlareSideNavKt;

import java.lang.reflect.Method;
import java.util.UUID;

public final class ProviderSwitch implements ContentSlot {
    /**
     * Selects the branch of invoke; any value outside 0 to 28, negatives included, reaches the
     * default branch.
     */
    public final int switchId;

    public ProviderSwitch(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final Object invoke() {
        // Only the two reflection branches assign this, and it stays null when their lookups fail.
        Method method = null;
        switch (this.switchId) {
            case 0:
            // nextInt returns 0 to 2147418111, so adding 65536 gives 65536 up to Integer.MAX_VALUE
            // without overflow: 0 maps to 65536 and 2147418111 maps to 2147483647.
            return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
            case 1:
            // Yields a freshly generated random UUID string on every call.
            return UUID.randomUUID().toString();
            case 2:
            // Wraps one packed color in a new TextCursorColor on each call.
            return new TextCursorColor(ColorUtils.fromInt(1308617531));
            case 3:
            return BackportedFixQuirk.a();
            case 4: {
            // reads the holder field; the value itself is unused
            CompositionLocalRef local = NullableLocals.cache;
            return null;
            }
            case 5:
            return BlackholeDecoder.Factory.a();
            case 6:
            return CameraCallbackMap.j();
            case 7:
            // Copies each default color into a local, then passes them by position. The order must
            // match the ColorScheme2 constructor, which takes primary a second time right after
            // onSurfaceVariant and takes surfaceContainer ahead of surfaceContainerHigh.
            long color = DefaultValues.primary;
            long color2 = DefaultValues.onPrimary;
            long color3 = DefaultValues.primaryContainer;
            long color4 = DefaultValues.onPrimaryContainer;
            long color5 = DefaultValues.inversePrimary;
            long color6 = DefaultValues.secondary;
            long color7 = DefaultValues.onSecondary;
            long color8 = DefaultValues.secondaryContainer;
            long color9 = DefaultValues.onSecondaryContainer;
            long color10 = DefaultValues.tertiary;
            long color11 = DefaultValues.onTertiary;
            long color12 = DefaultValues.tertiaryContainer;
            long color13 = DefaultValues.onTertiaryContainer;
            long color14 = DefaultValues.background;
            long color15 = DefaultValues.onBackground;
            long color16 = DefaultValues.surface;
            long color17 = DefaultValues.onSurface;
            long color18 = DefaultValues.surfaceVariant;
            long color19 = DefaultValues.onSurfaceVariant;
            long color20 = DefaultValues.inverseSurface;
            long color21 = DefaultValues.inverseOnSurface;
            long color22 = DefaultValues.error;
            long color23 = DefaultValues.onError;
            long color24 = DefaultValues.errorContainer;
            long color25 = DefaultValues.onErrorContainer;
            long color26 = DefaultValues.outline;
            long color27 = DefaultValues.outlineVariant;
            long color28 = DefaultValues.scrim;
            long color29 = DefaultValues.surfaceBright;
            long color30 = DefaultValues.surfaceContainerHigh;
            long color31 = DefaultValues.surfaceContainerHighest;
            long color32 = DefaultValues.surfaceContainerLow;
            long color33 = DefaultValues.surfaceContainerLowest;
            long color34 = DefaultValues.surfaceDim;
            long color35 = DefaultValues.surfaceContainer;
            long color36 = DefaultValues.primaryFixed;
            long color37 = DefaultValues.primaryFixedDim;
            long color38 = DefaultValues.onPrimaryFixed;
            long color39 = DefaultValues.onPrimaryFixedVariant;
            long color40 = DefaultValues.secondaryFixed;
            long color41 = DefaultValues.secondaryFixedDim;
            long color42 = DefaultValues.onSecondaryFixed;
            long color43 = DefaultValues.onSecondaryFixedVariant;
            long color44 = DefaultValues.tertiaryFixed;
            long color45 = DefaultValues.tertiaryFixedDim;
            long color46 = DefaultValues.onTertiaryFixed;
            long color47 = DefaultValues.onTertiaryFixedVariant;
            return new ColorScheme2(color, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color35, color30, color31, color32, color33, color34, color36, color37, color38, color39, color40, color41, color42, color43, color44, color45, color46, color47);
            case 8: {
            // reads the holder field; the value itself is unused
            CompositionLocalRef local = EnabledLocals.local;
            return Boolean.TRUE;
            }
            case 9:
            return Unit.INSTANCE;
            case 10: {
            // reads the holder field; the value itself is unused
            CompositionLocalRef local = OptionalLocals.local;
            return null;
            }
            case 11:
            // This provider has no usable default. The check reports the error, and the explicit
            // throw ends the branch even if that call returns.
            RuntimeChecks.raise("Unexpected call to default provider");
            throw new IllegalStateError(0);
            case 12: {
            // reads the holder field; the value itself is unused
            float size = SizeDefaults.minSize;
            return Boolean.TRUE;
            }
            case 13:
            // Each call creates a new Handler bound to the main thread's looper.
            return new Handler(Looper.getMainLooper());
            case 14:
            return DynamicRangeFormatComboRegistry.e();
            case 15:
            return DynamicRangeFormatComboRegistry.g();
            case 16:
            return DynamicRangeFormatComboRegistry.j();
            case 17:
            // Boxed to an Integer because invoke returns Object.
            return 3;
            case 18:
            return FlareBottomNavKt.bottomNavInitialValue();
            case 19:
            return FlareBottomNavKt.bottomNavItemInitialValue();
            case 20:
            return FlareCardsKt.cardInitialValue();
            case 21:
            return FlareCardsKt.cardPressInitialValue();
            case 22:
            return FlareCardsKt.cardExpandInitialValue();
            case 23:
            return FlareCardsKt.cardBorderInitialValue();
            case 24:
            return FlareCardsKt.cardElevationInitialValue();
            case 25:
            return FlareCardsKt.cardScaleInitialValue();
            case 26:
            return FlareSideNavKt.sideNavInitialValue();
            case 27:
            // Builds a new palette from fixed packed colors on each call; the long overload
            // carries those values that do not fit in a positive int.
            return new AppColorPalette(ColorUtils.fromLong(4294178296L), ColorUtils.fromLong(4294244089L), ColorUtils.fromLong(4294967295L), ColorUtils.fromLong(3438342901L), ColorUtils.fromLong(4294244089L), ColorUtils.fromLong(4284189951L), ColorUtils.fromLong(4284189951L), ColorUtils.fromLong(4279901214L), ColorUtils.fromLong(4285561233L), ColorUtils.fromLong(4294967295L), ColorUtils.fromInt(436207616), ColorUtils.fromInt(402653184), ColorUtils.fromLong(4279901214L), ColorUtils.fromLong(4283061608L), ColorUtils.fromLong(4281389400L), ColorUtils.fromLong(4294919482L), ColorUtils.fromInt(1308622847), ColorUtils.fromInt(436207616), ColorUtils.fromLong(4292402921L), ColorUtils.fromLong(4279901214L), ColorUtils.fromLong(4285561233L), ColorUtils.fromInt(402653184), ColorUtils.fromLong(4291941851L), ColorUtils.fromLong(4294178038L), ColorUtils.fromLong(4294572795L), ColorUtils.fromLong(4293257195L), ColorUtils.fromLong(4291941851L), ColorUtils.fromLong(4285561233L), ColorUtils.fromLong(4293454832L), ColorUtils.fromInt(895192319), ColorUtils.fromInt(5999871), ColorUtils.fromInt(899704575), ColorUtils.fromInt(10512127), ColorUtils.fromInt(637485185), ColorUtils.fromInt(16728193), ColorUtils.fromInt(620815871), ColorUtils.fromInt(58879), ColorUtils.fromLong(2164260863L), ColorUtils.fromInt(16777215), ColorUtils.fromInt(436207616), ColorUtils.fromInt(436207616), ColorUtils.fromInt(637534208), ColorUtils.fromLong(4294967295L), ColorUtils.fromInt(822083583), ColorUtils.fromInt(553648127), false);
            case 28:
            try {
                // Looks up getThreadSession by name with no parameters and opens it with
                // setAccessible. method is assigned only after both steps succeed, so a failure at
                // either step returns null.
                Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                declaredMethod.setAccessible(true);
                method = declaredMethod;
            } catch (Throwable unused) {
                // a reflection failure leaves the result null
            }
            return method;
            default:
            try {
                String[] labels = SqliteReflection.labels;
                // Reuses the lazily held getThreadSession lookup; when it is null or its return
                // type is null, no further lookup is tried and null is returned.
                Method sessionGetter = (Method) SqliteReflection.threadSessionMethod.getValue();
                if (sessionGetter != null) {
                    Class returnType = sessionGetter.getReturnType();
                    if (returnType != null) {
                        Class cls = int.class;
                        // Finds beginTransaction on the session class by the exact parameter types
                        // (int, SQLiteTransactionListener, int, CancellationSignal); a different
                        // signature throws NoSuchMethodException, which the catch absorbs.
                        method = returnType.getDeclaredMethod("beginTransaction", new Class[]{cls, SQLiteTransactionListener.class, cls, CancellationSignal.class});
                    }
                }
            } catch (Throwable unused2) {
                // a reflection failure leaves the result null
            }
            return method;
        }
    }
}
