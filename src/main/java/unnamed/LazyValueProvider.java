/*
 * Zero-argument function object that holds one target and a kind. invoke() switches on kind, casts
 * the target to the type that branch expects, and either computes a value or performs an action.
 * Action branches return Unit. Kinds 0 through 27 have explicit branches, and the default handles
 * 28 as well as any other value. A target of the wrong type fails with ClassCastException only
 * when invoke is called.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraQuirks;
import androidx.camera.camera2.compat.workaround.CapturePipelineTorchCorrection;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider;

import coil3.ImageLoader;
import coil3.decode.BitmapFactoryDecoder;

import dev.chrisbanes.haze.HazeEffectNode;
import dev.chrisbanes.haze.HazeSourceNode;

import flare.client.app.ui.components.FlareComponentsKt;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class LazyValueProvider implements ContentSlot {
    public final int kind;
    public final Object target;

    public LazyValueProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int k = this.kind;
        Unit unit = Unit.INSTANCE;
        Object a = this.target;
        switch (k) {
            case 0:
                NodeUtils.invalidateNode((NodeHandle) a);
                return unit;
            case 1:
                return ((ItemSource) a).snapshot();
            case 2: {
                // The AtomicLong keeps ids unique across threads without locking. getAndIncrement
                // returns the previous value, so a counter starting at 0 yields 0, which is
                // skipped, and the call then returns 1. The same skip applies again after the
                // counter wraps around past Long.MAX_VALUE. The result is boxed to a Long.
                AtomicLong idCounter = ((SubscriptionRegistry) a).idCounter;
                long nextId;
                // zero is skipped so that it never appears as an id
                do {
                    nextId = idCounter.getAndIncrement();
                } while (nextId == 0);
                return nextId;
            }
            case 3:
                return BitmapFactoryDecoder.a((BitmapFactoryDecoder) a);
            case 4:
                // This branch returns the target itself, cast, without any computation.
                return (ConstantValue) a;
            case 5:
                return CamcorderProfileResolutionQuirk.a((CamcorderProfileResolutionQuirk) a);
            case 6:
                return Camera2DeviceCache.b((Camera2DeviceCache) a);
            case 7:
                return CameraQuirks.a((CameraQuirks) a);
            case 8:
                return CapturePipelineImpl.a((CapturePipelineImpl) a);
            case 9:
                return CapturePipelineTorchCorrection.a((CapturePipelineTorchCorrection) a);
            case 10: {
                VisibilityToggle flowCollector = (VisibilityToggle) a;
                flowCollector.state.setValue(Boolean.FALSE);
                return unit;
            }
            case 11:
                return ((SelectionState) a).compute();
            case 12: {
                ScrollerInfo scrollerInfo = (ScrollerInfo) a;
                // Each call creates a fresh position starting at 0.0f; nothing is cached between
                // calls.
                return new ScrollerPosition(scrollerInfo, 0.0f);
            }
            case 13:
                return DefaultEncoderProfilesProvider.a((DefaultEncoderProfilesProvider) a);
            case 14: {
                ScaffoldState scaffoldState = (ScaffoldState) a;
                scaffoldState.close();
                return unit;
            }
            case 15: {
                LayoutSource scrollerInfo = (LayoutSource) a;
                return new SourceWrapper(scrollerInfo, 1);
            }
            case 16:
                return FlareComponentsKt.resolveState((ComponentState) a);
            case 17:
                return FlareComponentsKt.resolveModel((ComponentModel) a);
            case 18: {
                SqliteHelperConfig params = (SqliteHelperConfig) a;
                Context context = params.context;
                String name = params.name;
                Holder c;
                {
                    // The holder handed to the open helper starts with a null value.
                    c = new Holder(28, false);
                    c.value = null;
                }
                boolean extraConnectTimeout = params.writeAheadLoggingEnabled;
                OpenCallback callback = params.callback;

                SQLiteOpenHelper mv = new OpenHelper(context, name, c, callback);
                // The write-ahead-logging setting is applied before the helper is returned, and
                // SQLiteOpenHelper uses it when the database is next opened.
                mv.setWriteAheadLoggingEnabled(extraConnectTimeout);
                return mv;
            }
            case 19:
                return GroupableFeature.a((GroupableFeature) a);
            case 20:
                return HazeEffectNode.s0((HazeEffectNode) a);
            case 21:
                return HazeSourceNode.u0((HazeSourceNode) a);
            case 22: {
                Http2Connection http2Connection = (Http2Connection) a;
                try {
                    // If the ping throws IOException, the connection is closed with PROTOCOL_ERROR
                    // as both codes, and the exception is passed as the cause. The branch returns
                    // Unit either way.
                    http2Connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.close(errorCode, errorCode, e);
                }
                return unit;
            }
            case 23: {
                ImageLoader.Builder builder = (ImageLoader.Builder) a;
                return ImageLoader.Builder.f(builder);
            }
            case 24: {
                LoaderContext coroutineContext = (LoaderContext) a;
                return ImageLoader.Builder.b(coroutineContext);
            }
            case 25: {
                CoroutineScope coroutineScope = (CoroutineScope) a;
                return ComposerUtils.jobOf(coroutineScope.getCoroutineContext());
            }
            case 26: {
                HandwritingHost handwritingHost = (HandwritingHost) a;
                View view = (View) handwritingHost.view;
                Object systemService = view.getContext().getSystemService("input_method");
                // Checks for null: if the input-method service is unavailable, the call throws
                // NullPointerException instead of returning null.
                systemService.getClass();
                return (InputMethodManager) systemService;
            }
            case 27: {
                CaptureController scrollCapture = (CaptureController) a;
                CaptureNode headOut = scrollCapture.activeNode;
                // When no node is active, nothing is invalidated and Unit is still returned.
                if (headOut != null) {
                    NodeUtils.invalidateNode(headOut);
                }
                return unit;
            }
            default: // case 28
                InputHost inputHost = (InputHost) a;
                // A new connection is built on each call, with fullEditor set to false.
                return new BaseInputConnection(inputHost.view, false);
        }
    }
}
