/*
 * Casts each accepted value to Uri and passes it to Recorder.RecordingRecord.onUriReady; a value
 * of any other type fails the cast.
 */
package androidx.camera.video;

import android.net.Uri;

import unnamed.ValueConsumer;

public final class RecordingUriConsumer implements ValueConsumer {
    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        Recorder.RecordingRecord.onUriReady((Uri) obj);
    }
}
