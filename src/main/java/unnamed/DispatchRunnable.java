/*
 * One Runnable type that carries a numeric kind and two untyped arguments. run() switches on kind,
 * casts both arguments to the types that branch expects, and either forwards them to a static
 * helper or does a small inline action. A kind whose arguments do not match its branch fails with
 * ClassCastException only when the task runs, not when it is built. Most branches are one call;
 * kinds 1, 15 and 18 hold the only inline logic.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.adapter.CameraStateAdapter;
import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.core.CameraPresenceListener;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.view.CameraController;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); first and second are that branch's two arguments, in
     * that order.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    // for case 17
    public DispatchRunnable(TransitionHelper child, View v, Rect epicenter) {
        // The TransitionHelper argument is not stored; only the view and the epicenter rect are
        // kept, for the bounds computation in kind 17.
        this.kind = 17;
        this.first = v;
        this.second = epicenter;
    }

    @Override
    public void run() {
        int k = this.kind;
        Object a = this.first;
        Object b = this.second;
        switch (k) {
            case 0:
                ColorUtils.applyTranslationResponses((TranslationTarget) a, (LongSparseArray) b);
                return;
            case 1: {
                RunGuard guard = (RunGuard) a;
                Runnable r = (Runnable) b;
                try {
                    // onFinished sits in finally, so the guard is notified even when the wrapped
                    // runnable throws; the exception still propagates to the caller of run().
                    r.run();
                } finally {
                    guard.onFinished();
                }
                return;
            }
            case 2:
                AudioSource.b((AudioSource.AudioSourceCallback) a, (Throwable) b);
                return;
            case 3:
                AudioSource.e((AudioSource) a, (FutureCompleter) b);
                return;
            case 4:
                AudioSource.h((AudioSource) a, (AudioSource.AudioSourceCallback) b);
                return;
            case 5:
                AudioSource.c((AudioSource) a, (BufferProvider) b);
                return;
            case 6:
                CameraCallbackMap.n((CameraUseCaseAdapter.CaptureCallbackContainer) a, (CameraCaptureSession) b);
                return;
            case 7:
                CameraController.e((CameraController) a, (CameraSelector) b);
                return;
            case 8:
                CameraPresenceProvider.d((CameraInternal) a, (ValueObserver) b);
                return;
            case 9:
                CameraPresenceProvider.b((CameraPresenceProvider) a, (CameraPresenceListener) b);
                return;
            case 10:
                CameraPresenceProvider.a((CameraInfoInternal) a, (CameraInfoCallback) b);
                return;
            case 11:
                CameraRepository.a((CameraRepository) a, (CameraInternal) b);
                return;
            case 12:
                CameraStateAdapter.a((CameraStateHolder) a, (CameraState) b);
                return;
            case 13:
                CameraX.a((CameraX) a, (FutureCompleter) b);
                return;
            case 14:
                ComboRequestListener.d((Request.Listener) a, (Request) b);
                return;
            case 15: {
                CallbackRelay relay = (CallbackRelay) a;
                RelayPayload payload = (RelayPayload) b;
                // This branch does no work on the current thread. It hands a new RelayTask, built
                // from the payload and the relay, to the relay's own executor, so delivery happens
                // wherever that executor runs it.
                relay.executor.execute(new RelayTask(payload, relay));
                return;
            }
            case 16:
                ConstantObservable.a((ConstantObservable) a, (Observable.Observer) b);
                return;
            case 17:
                TransitionHelper.computeBoundsOnScreen((View) a, (Rect) b);
                return;
            case 18: {
                androidx.fragment.app.g flowControl = (androidx.fragment.app.g) a;
                ViewGroup view = (ViewGroup) b;
                // This is only a null check: a null container throws NullPointerException before
                // any operation is visited.
                view.getClass();
                ArrayList operations = flowControl.c;
                int size = operations.size();
                // Each recorded operation is visited in list order, and its fragment's view is
                // given the operation's state relative to the container.
                for (int i = 0; i < size; i++) {
                    OperationInfo seekCancelLambda = (OperationInfo) operations.get(i);
                    androidx.fragment.app.c0 operation = seekCancelLambda.operation;
                    View childAt = operation.c.getView();
                    // Operations whose fragment currently has no view are skipped.
                    if (childAt != null) {
                        SharedHelpers.applyViewState(operation.a, childAt, view);
                    }
                }
                return;
            }
            case 19:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) a, (SurfaceOutput) b);
                return;
            case 20:
                DefaultSurfaceProcessor.j((DefaultSurfaceProcessor) a, (SurfaceRequest) b);
                return;
            case 21: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) a;
                // The helper takes the string first and the surface second, the reverse of how the
                // two fields are stored.
                DeferrableSurface.a((String) b, deferrableSurface);
                return;
            }
            case 22:
                DualSurfaceProcessor.g((DualSurfaceProcessor) a, (SurfaceRequest) b);
                return;
            case 23:
                DualSurfaceProcessor.f((DualSurfaceProcessor) a, (SurfaceOutput) b);
                return;
            case 24:
                EncoderImpl.m((EncoderImpl) a, (FutureCompleter) b);
                return;
            case 25:
                ((Continuation3) a).accept((TextStyleLocal) b);
                return;
            case 26:
                ImageAnalysis.a((SafeCloseImageReaderProxy) a, (SafeCloseImageReaderProxy) b);
                return;
            case 27:
                LifecycleCamera.b((ResolvedFeatureGroup) a, (SessionConfig) b);
                return;
            case 28:
                LiveDataObservable.e((LiveDataObservable) a, (Observable.Observer) b);
                return;
            // The default branch also catches any kind outside 0 to 28, including negative values,
            // and treats it as kind 29.
            default: // case 29
                LiveDataObservable.f((LiveDataObservable) a, (FutureCompleter) b);
                return;
        }
    }
}
