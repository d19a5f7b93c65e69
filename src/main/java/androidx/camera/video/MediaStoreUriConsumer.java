/*
 * Holds a Context and MediaStoreOutputOptions, so that a uri accepted later is handed, together
 * with both of them, to Recorder.RecordingRecord.onMediaStoreUriWithContext.
 */
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import unnamed.ValueConsumer;

public final class MediaStoreUriConsumer implements ValueConsumer {
    public final MediaStoreOutputOptions options;
    public final Context context;

    public MediaStoreUriConsumer(Context context, MediaStoreOutputOptions mediaStoreOutputOptions) {
        this.options = mediaStoreOutputOptions;
        this.context = context;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        Context context = this.context;
        // The accepted value must be a Uri; any other type fails this cast with a
        // ClassCastException.
        Uri uri = (Uri) obj;
        Recorder.RecordingRecord.onMediaStoreUriWithContext(this.options, context, uri);
    }
}
