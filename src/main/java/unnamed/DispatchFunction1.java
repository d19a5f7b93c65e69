/*
 * Binds one captured object and a boolean into an ActionCallback whose branch is fixed by
 * $r8$classId. Two branches use the boolean to set flags on the captured pair, then wrap the
 * RemotePacket argument with that pair in a PhaseRpcCompletionPair tagged 0 or 1. The other two
 * pass the captured object, the boolean and the argument to static helpers on CameraControlAdapter
 * and CapturePipelineImpl and return their result.
 */
package unnamed;

import androidx.camera.camera2.adapter.CameraControlAdapter;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.pipe.FrameMetadata;

public final class DispatchFunction1 implements ActionCallback {
    public final int $r8$classId;
    public final Object f$0;
    public final boolean f$1;

    public DispatchFunction1(Object obj, boolean z, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                // Both halves of the offer get the same flag before the pair is built, completions
                // on first and the group on second.
                GatePair offer = (RegistrationOffer) this.f$0;
                RemotePacket packet = (RemotePacket) obj;
                boolean z = this.f$1;
                ((CompletionGate) offer.first).activateCompletions(z);
                ((GroupGate) offer.second).activateGroup(z);
                return new PhaseRpcCompletionPair(packet, offer, 0);
            }
            case 1:
                Void it = (Void) obj;
                return CameraControlAdapter.c((CameraControlAdapter) this.f$0, this.f$1, it);
            case 2:
                return CapturePipelineImpl.d((CapturePipelineImpl) this.f$0, this.f$1, (FrameMetadata) obj);
            // Any id other than 0, 1 or 2 lands here. The flag only sets logging on the channel
            // pair, and the result is tagged 1, not 0.
            default: {
                QosChannelPair channelPair = (QosChannelPair) this.f$0;
                RemotePacket remotePacket = (RemotePacket) obj;
                boolean z2 = this.f$1;
                channelPair.setShouldLog(z2);
                return new PhaseRpcCompletionPair(remotePacket, channelPair, 1);
            }
        }
    }
}
