/*
 * Wraps one of two callbacks as a ValueConsumer, binding the callback's target in second and
 * taking its argument from accept.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.camera.core.SurfaceRequest;

import unnamed.ValueConsumer;

/** Forwards a media store uri (kind 0) or a surface request result (any other kind). */
public final class RecordingResultConsumer implements ValueConsumer {
    public final int kind;
    public final Object second;

    public RecordingResultConsumer(Object obj, int i) {
        this.kind = i;
        this.second = obj;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        // Kind 0 casts second to MediaStoreOutputOptions and the value to Uri; every other kind
        // expects a VideoEncoderSession and a SurfaceRequest.Result, so a wrong type fails only
        // when accept runs.
        switch (i) {
            case 0:
                Recorder.RecordingRecord.onMediaStoreUri((MediaStoreOutputOptions) obj2, (Uri) obj);
                return;
            default:
                VideoEncoderSession.onSurfaceRequestResult((VideoEncoderSession) obj2, (SurfaceRequest.Result) obj);
                return;
        }
    }
}
