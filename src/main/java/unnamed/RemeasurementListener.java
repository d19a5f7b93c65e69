package unnamed;

public interface RemeasurementListener extends h80 {
    /**
     * The size is a packed long, width in the high 32 bits and height in the low 32 bits.
     */
    void onRemeasured_ozmzZPI(long size);
}
