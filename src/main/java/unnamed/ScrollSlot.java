package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action row of the general settings screen (R8 lambda class of SettingsScreenContent, kind
 * 12): sets the flag it holds, the data-management dialog's show flag.
 */
public final class ScrollSlot implements Function0<Unit> {
    public final MutableState<Boolean> state;
    public final int kind;

    public ScrollSlot(MutableState<Boolean> state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Only ever sets true. Setting it again while the dialog is open changes nothing, so
        // repeated taps are harmless.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
