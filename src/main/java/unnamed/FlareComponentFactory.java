package unnamed;

import flare.client.app.ui.components.FlareCardsKt;
import flare.client.app.ui.components.FlareHomeComponentsKt;

/**
 * One ContentSlot class for many card and home click handlers; kind picks the handler, and any
 * value above 9 falls to the server selector.
 */
public final class FlareComponentFactory implements ContentSlot {
    public final ContentSlot source;
    public final MutableFlag scope;
    public final int kind;

    public FlareComponentFactory(final ContentSlot source, final MutableFlag scope, int classId) {
        this.kind = classId;
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return FlareCardsKt.onSettingsCardClick(this.source, this.scope);
            case 1:
                return FlareCardsKt.onActionCardClick(this.source, this.scope);
            case 2:
                return FlareCardsKt.onToggleCardClick(this.source, this.scope);
            case 3:
                return FlareCardsKt.onSelectorCardClick(this.source, this.scope);
            case 4:
                return FlareCardsKt.onInputCardClick(this.source, this.scope);
            case 5:
                return FlareCardsKt.onAppCardClick(this.source, this.scope);
            case 6:
                return FlareCardsKt.onSwitchCardClick(this.source, this.scope);
            case 7:
                return FlareCardsKt.onExpandableCardClick(this.source, this.scope);
            case 8:
                return FlareHomeComponentsKt.onConnectButtonClick(this.source, this.scope);
            case 9:
                return FlareHomeComponentsKt.onProfileCardClick(this.source, this.scope);
            default:
                return FlareHomeComponentsKt.onServerSelectorClick(this.source, this.scope);
        }
    }
}
