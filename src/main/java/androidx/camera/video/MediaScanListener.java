/*
 * Passes the path and uri of each completed media scan straight to
 * Recorder.RecordingRecord.onMediaScanCompleted; the listener keeps no state.
 */
package androidx.camera.video;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Recorder.RecordingRecord.onMediaScanCompleted(str, uri);
    }
}
