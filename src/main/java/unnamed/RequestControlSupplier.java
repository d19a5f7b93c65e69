/*
 * Zero-argument supplier bound to one request-control implementation. Kind 0 calls c, kind 1 calls
 * a, and any other kind calls b, returning that helper's result unchanged.
 */
package unnamed;

import androidx.camera.camera2.impl.UseCaseCameraRequestControlImpl;

public final class RequestControlSupplier implements ContentSlot {
    public final int kind;
    public final UseCaseCameraRequestControlImpl impl;

    public RequestControlSupplier(UseCaseCameraRequestControlImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return UseCaseCameraRequestControlImpl.c(this.impl);
            case 1:
                return UseCaseCameraRequestControlImpl.a(this.impl);
            default:
                return UseCaseCameraRequestControlImpl.b(this.impl);
        }
    }
}
