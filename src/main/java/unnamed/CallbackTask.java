/*
 * Packs a call and its arguments into a Runnable so the call can run later. The kind picks which
 * static method run hands the target, code and the two arguments to.
 */
package unnamed;

import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.video.internal.encoder.EncoderCallback;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.view.CameraController;

public final class CallbackTask implements Runnable {
	public final int kind;
	public final Object target;

	public final int code;
	public final Object arg1;
	public final Object arg2;

	/**
	 * This constructor always sets kind 0, the capture-callback case.
	 */
	public CallbackTask(CameraCaptureCallback target, CameraCallbackMap arg1, RequestMetadata arg2, int code) {
		this.kind=0;
		this.target = target;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.code = code;
	}

	/**
	 * The parameter order differs from the first constructor: code comes before kind and target.
	 */
	public CallbackTask(int code, int kind, Object target, Object arg1, Object arg2) {
		this.kind=kind;
		this.target = target;
		this.code = code;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public void run() {
		// Each kind casts the stored objects to its method's parameter types, so a mismatch fails
		// with ClassCastException only when run executes. Every kind from 3 upward falls through
		// to EncoderImpl.d.
		switch(kind) {
			case 0:CameraCallbackMap.i((CameraCaptureCallback) target,(CameraCallbackMap) arg1,(RequestMetadata) arg2, code);break;
			case 1:CameraController.a((CameraController) target,(int) code, (SessionConfig) arg1, (CameraSelector) arg2);break;
			case 2:EncoderImpl.j((EncoderCallback) target, code,(String) arg1,  (Throwable) arg2);break;
			default:EncoderImpl.d((EncoderImpl) target, code,(String) arg1,  (Throwable) arg2);break;
		}
	}
}
