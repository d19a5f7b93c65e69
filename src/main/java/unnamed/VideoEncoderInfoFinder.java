/*
 * Finder that looks up video encoder information for a MIME type by delegating to
 * VideoEncoderInfoImpl.a and returning its result unchanged.
 */
package unnamed;

import androidx.camera.video.internal.encoder.VideoEncoderInfo;
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl;

public final class VideoEncoderInfoFinder implements VideoEncoderInfo.Finder {
    @Override
    public VideoEncoderInfo find(String mime) {
        return VideoEncoderInfoImpl.a(mime);
    }
}
