/*
 * Adapts eleven click handlers to a no-argument function. invoke picks one handler by kind, passes
 * it the stored source function and mutable state, and returns Unit. Kinds 0 to 7 go to card
 * handlers, 8 and 9 go to home-screen handlers, and every other value goes to the server selector
 * handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import flare.client.app.ui.components.FlareCardsKt;
import flare.client.app.ui.components.FlareHomeComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlareComponentFactory implements Function0 {
    public final Function0 source;
    public final MutableState scope;
    /**
     * Fixed at construction and the only input that decides which handler runs, so renumbering a
     * case changes behaviour for every existing caller.
     */
    public final int kind;

    public FlareComponentFactory(final Function0 source, final MutableState scope, int classId) {
        this.kind = classId;
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                FlareCardsKt.onSettingsCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 1:
                FlareCardsKt.onActionCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 2:
                FlareCardsKt.onToggleCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 3:
                FlareCardsKt.onSelectorCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 4:
                FlareCardsKt.onInputCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 5:
                FlareCardsKt.onAppCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 6:
                FlareCardsKt.onSwitchCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 7:
                FlareCardsKt.onExpandableCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 8:
                FlareHomeComponentsKt.onConnectButtonClick(this.source, this.scope);
                return Unit.INSTANCE;
            case 9:
                FlareHomeComponentsKt.onProfileCardClick(this.source, this.scope);
                return Unit.INSTANCE;
            // Catches 10 and any value outside 0 to 9, including negatives, so an unexpected kind
            // opens the server selector rather than failing.
            default:
                FlareHomeComponentsKt.onServerSelectorClick(this.source, this.scope);
                return Unit.INSTANCE;
        }
    }
}
