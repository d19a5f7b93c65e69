/*
 * Maps Layout.Alignment ordinals to switch case numbers: ALIGN_CENTER gets 1 and every other
 * ordinal stays 0.
 */
package unnamed;

import android.text.Layout;

public abstract class TextAlignmentOrdinals {
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] ordinals = new int[Layout.Alignment.values().length];
        // If the constant is missing at runtime, NoSuchFieldError is swallowed and the table stays
        // all zero.
        try {
            ordinals[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$text$Layout$Alignment = ordinals;
    }
}
