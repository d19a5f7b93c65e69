/*
 * Zero-argument ContentSlot bound to one MediaMuxerImpl. With $r8$classId 0 it returns
 * MediaMuxerImpl.a of the muxer, and with any other value it returns MediaMuxerImpl.c.
 */
package unnamed;

import androidx.camera.video.internal.muxer.MediaMuxerImpl;

public final class MuxerFunction0 implements ContentSlot {
    public final int $r8$classId;
    public final MediaMuxerImpl f$0;

    public MuxerFunction0(MediaMuxerImpl mediaMuxerImpl, int i) {
        this.$r8$classId = i;
        this.f$0 = mediaMuxerImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return MediaMuxerImpl.a(this.f$0);
            default:
                return MediaMuxerImpl.c(this.f$0);
        }
    }
}
