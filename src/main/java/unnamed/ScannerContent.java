package unnamed;

import androidx.compose.runtime.Composer;

import flare.client.app.ui.QrScannerActivity;
import flare.client.app.ui.components.scanner.QrScannerScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The composable content QrScannerActivity sets (an R8 lambda class; kind 0 is the only one used):
 * the scanner screen, whose scanned text is handed back to the caller as the activity result.
 */
public final class ScannerContent implements Function2<Composer, Integer, Unit> {
    public final QrScannerActivity activity;
    public final int kind;
    private final Function1<String, Unit> onScanned;

    public ScannerContent(QrScannerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // Built once per instance, so every recomposition hands QrScannerScreen the same callback
        // object.
        this.onScanned = text -> {
            QrScannerScreenKt.finishWithScan(activity, text);
            return Unit.INSTANCE;
        };
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the caller marks nothing as changed and the composer may skip, the earlier output
        // is kept and the scanner screen is not recomposed.
        if ((changed.intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        QrScannerScreenKt.QrScannerScreen(this.onScanned, composer, 0);
        return Unit.INSTANCE;
    }
}
