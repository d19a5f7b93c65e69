/*
 * Defers a recorder call for a single recording, binding the Recorder and its RecordingRecord at
 * construction time so that both are ready when the runnable executes.
 */
package androidx.camera.video;

/** Runs one of two recorder tasks for a recording, selected by {@link #kind}. */
public final class RecordingTaskRunnable implements Runnable {
    public final int kind;
    public final Recorder recorder;
    public final Recorder.RecordingRecord record;

    public RecordingTaskRunnable(Recorder recorder, Recorder.RecordingRecord recordingRecord, int i) {
        this.kind = i;
        this.recorder = recorder;
        this.record = recordingRecord;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Recorder.RecordingRecord recordingRecord = this.record;
        Recorder recorder = this.recorder;
        // Kind 0 calls handleRecordingRecord and every other value calls processRecordingRecord;
        // both receive the same recorder and record.
        switch (i) {
            case 0:
                Recorder.handleRecordingRecord(recorder, recordingRecord);
                return;
            default:
                Recorder.processRecordingRecord(recorder, recordingRecord);
                return;
        }
    }
}
