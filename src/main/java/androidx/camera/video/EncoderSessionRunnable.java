package androidx.camera.video;

/** Runs a setup task callback (kind 0) or an encoder session task (any other kind). */
public final class EncoderSessionRunnable implements Runnable {
    public final int kind;
    public final Object second;

    public EncoderSessionRunnable(Object obj, int i) {
        this.kind = i;
        this.second = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        // Any kind other than 0 is treated as an encoder session. The object must match the kind,
        // or the cast throws.
        switch (i) {
            case 0:
                Recorder$SetupVideoTask$1.runCallback((Recorder$SetupVideoTask$1) obj);
                return;
            default:
                VideoEncoderSession.runPendingTask((VideoEncoderSession) obj);
                return;
        }
    }
}
