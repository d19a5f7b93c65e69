/*
 * Wraps one of two deferred calls as a Runnable, holding the call's target in second and its
 * argument in third until run is invoked.
 */
package androidx.camera.video;

import androidx.camera.core.impl.SessionConfig;

/** Runs a record event dispatch (kind 0) or a session config update (any other kind). */
public final class RecordEventRunnable implements Runnable {
    public final int kind;
    public final Object second;
    public final Object third;

    public RecordEventRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        // Kind 0 needs a RecordingRecord in second and a VideoRecordEvent in third; every other
        // kind needs a VideoCapture$2 and a SessionConfig.Builder, so a mismatched pair fails the
        // casts only when run executes.
        switch (i) {
            case 0:
                Recorder.RecordingRecord.dispatchEvent((Recorder.RecordingRecord) obj2, (VideoRecordEvent) obj);
                return;
            default:
                VideoCapture$2.updateSessionConfig((VideoCapture$2) obj2, (SessionConfig.Builder) obj);
                return;
        }
    }
}
