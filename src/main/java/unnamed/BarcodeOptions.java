/*
 * Message class with three optional sub-message fields whose presence is tracked as bits in
 * bitField. Static setters fill options and config, and builders come from a shared default
 * instance registered when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class BarcodeOptions extends zzeh implements zzfn {
    private static final BarcodeOptions defaultInstance;
    private int bitField;
    private OptionsMessage options;
    private ConfigMessage config;
    private BarcodeResultProto metadata;

    public static BarcodeOptionsBuilder newBuilder() {
        return (BarcodeOptionsBuilder) defaultInstance.zzG();
    }

    public static void setOptions(BarcodeOptions barcodeOptions, OptionsMessage value) {
        // getClass() throws NullPointerException on null, so a null value never reaches the field
        // or sets its bit.
        value.getClass();
        barcodeOptions.options = value;
        barcodeOptions.bitField |= 1;
    }

    public static void setConfig(BarcodeOptions barcodeOptions, ConfigMessage value) {
        value.getClass();
        barcodeOptions.config = value;
        barcodeOptions.bitField |= 2;
    }

    @Override
    public final Object zzg(int method, Object arg0, Object arg1) {
        // Dispatches on the method code: 1 yields byte 1, 3 passes the default instance to zzS, 4
        // gives a new empty message, 5 a builder and 6 the default instance; any other code gives
        // null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return zzeh.zzS(defaultInstance, "", new Object[]{"", "", "", ""});
            case 4:
                return new BarcodeOptions();
            case 5:
                return new BarcodeOptionsBuilder(defaultInstance);
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        BarcodeOptions barcodeOptions = new BarcodeOptions();
        defaultInstance = barcodeOptions;
        zzeh.zzV(BarcodeOptions.class, barcodeOptions);
    }
}
