/*
 * A message type with two list fields, each set from zzeh.zzP() in the constructor. The single
 * DEFAULT_INSTANCE is created and registered with its base class when the class loads. zzg answers
 * requests by integer code: it returns the default instance, a fresh instance, a builder around
 * the default, a byte 1, or a description built from BarcodeItemProto.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeResultProto extends zzeh implements zzfn {
    private static final BarcodeResultProto DEFAULT_INSTANCE;
    private zzeo zzd;
    private zzeo zze;

    static {
        BarcodeResultProto barcodeResultProto = new BarcodeResultProto();
        DEFAULT_INSTANCE = barcodeResultProto;
        // Registration runs after DEFAULT_INSTANCE is assigned, so the field already holds the
        // registered object.
        zzeh.zzV(BarcodeResultProto.class, barcodeResultProto);
    }

    public BarcodeResultProto() {
        this.zzd = zzeh.zzP();
        this.zze = zzeh.zzP();
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                // BarcodeItemProto.class appears twice in the array that zzS receives together
                // with DEFAULT_INSTANCE.
                Object[] objects = {"", BarcodeItemProto.class, "", BarcodeItemProto.class};
                return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
            case 4:
                return new BarcodeResultProto();
            case 5:
                // Every builder starts from the shared default instance, not from this instance.
                return new BarcodeResultBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Code 2 and every code not listed return null.
                return null;
        }
    }
}
