/*
 * A zero-argument callback whose behaviour is chosen once by a fixed index over one wrapped block.
 * Indexes 0, 3 and 13 run the block and return Unit. Index 10 wraps it in a ThemeSource, and 11
 * and 12 clamp the number it returns into 0..1. Index 2 returns its list, and the remaining
 * indexes hand the block to a helper. Any index above 15 takes the default branch.
 */
package unnamed;

import androidx.camera.camera2.pipe.core.Threads;

import coil3.network.okhttp.OkHttpNetworkFetcher;

import flare.client.app.ui.components.SimpleEditorKt;
import flare.client.app.ui.components.dialogs.DataManagementDialogKt;
import flare.client.app.ui.components.dialogs.OnboardingDialogKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class DispatchLambda2 implements ContentSlot {
    public final int index;
    public final ContentSlot block;

    public DispatchLambda2(int i, ContentSlot contentSlot) {
        this.index = i;
        this.block = contentSlot;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        float f = 1.0f;
        float f2 = 0.0f;
        UnitResult unit = UnitResult.INSTANCE;
        ContentSlot contentSlot = this.block;
        switch (i) {
            case 0:
                contentSlot.invoke();
                return unit;
            case 1:
                return DataManagementDialogKt.h(contentSlot);
            case 2:
                List list;
                try {
                    // lets the checked exception be caught from an invoke that does not declare it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) contentSlot.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only SSLPeerUnverifiedException is replaced by the shared empty list; any
                    // other exception propagates to the caller.
                    list = EmptyListHolder.INSTANCE;
                }
                return list;
            case 3:
                contentSlot.invoke();
                return unit;
            case 4:
                return OkHttpNetworkFetcher.e(contentSlot);
            case 5:
                return OkHttpNetworkFetcher.d(contentSlot);
            case 6:
                return OkHttpNetworkFetcher.f(contentSlot);
            case 7:
                return OkHttpNetworkFetcher.h(contentSlot);
            case 8:
                return OnboardingDialogKt.g(contentSlot);
            case 9:
                return OnboardingDialogKt.k(contentSlot);
            case 10:
                return new ThemeSource(1, 0.0f, contentSlot);
            case 11:
                // Clamps into 0..1: -0.3 gives 0, 1.7 gives 1, 0.4 stays 0.4. NaN passes both
                // comparisons as false and is returned unchanged.
                float floatValue = ((Number) contentSlot.invoke()).floatValue();
                if (!(floatValue < 0.0f)) {
                    f2 = floatValue;
                }
                return !(f2 > 1.0f) ? f2 : f;
            case 12:
                // Same clamp as index 11, applied to this block's number.
                float floatValue2 = ((Number) contentSlot.invoke()).floatValue();
                if (!(floatValue2 < 0.0f)) {
                    f2 = floatValue2;
                }
                return !(f2 > 1.0f) ? f2 : f;
            case 13:
                contentSlot.invoke();
                return unit;
            case 14:
                return SimpleEditorKt.A0(contentSlot);
            case 15:
                return Threads.a(contentSlot);
            // Reached for index 16 and for any other value outside 0..15.
            default:
                return Threads.b(contentSlot);
        }
    }
}
