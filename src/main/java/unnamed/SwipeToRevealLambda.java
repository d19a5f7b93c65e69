/*
 * Composable restart lambda with two forms chosen by constructor. Mode 0 calls Background.render
 * again, and mode 1 calls SwipeToRevealKt.swipeToRevealUpdate. Both pass the captured arguments
 * together with the Composer and the Integer given to invoke. cornerType, leftAction and content
 * hold different types in each form, and invoke casts them back according to mode. Their values
 * must therefore come from the constructor that matches the mode.
 */
package unnamed;

import flare.client.app.data.model.DisplayItem;
import flare.client.app.ui.components.SwipeToRevealKt;

public final class SwipeToRevealLambda implements Function2 {
    public final Object cornerType;
    public final ContentSlot onRevealAction;
    public final ComposeModifier modifier;
    public final boolean enabled;
    public final Object leftAction;
    public final FunctionBase content;
    public final int flags1;
    public final int flags2;
    public final int mode;

    public SwipeToRevealLambda(ContentSlot onRevealAction, ComposeModifier modifier, boolean enabled, RevealState cornerType, RevealShape leftAction, Function2 content, int flags1, int flags2) {
        this.onRevealAction = onRevealAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.cornerType = cornerType;
        this.leftAction = leftAction;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.mode = 0;
    }

    public SwipeToRevealLambda(ComposeModifier modifier, DisplayItem.CornerType cornerType, boolean enabled, ContentSlot onRevealAction, ContentSlot leftAction, ComposeFunction3 content, int flags1, int flags2) {
        this.modifier = modifier;
        this.cornerType = cornerType;
        this.enabled = enabled;
        this.onRevealAction = onRevealAction;
        this.leftAction = leftAction;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.mode = 1;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (mode) {
            case 0 : {
                ((Integer)a2).intValue();
                // flags1 | 1 sets bit 0 of the changed mask, which Compose reads as a forced
                // recomposition, before updateChangedFlags adjusts the mask for the restarted
                // call.
                Background.render(onRevealAction, modifier, enabled, (RevealState) cornerType, (RevealShape) leftAction, (Function2) content, (Composer) a1, ComposerUtils.updateChangedFlags(flags1 | 1), flags2);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike mode 0, the Integer is passed on unchanged, and the callee handles the
                // flag adjustment.
                return SwipeToRevealKt.swipeToRevealUpdate(modifier, (DisplayItem.CornerType) cornerType, enabled, onRevealAction, (ContentSlot) leftAction, (ComposeFunction3) content, flags1, flags2, (Composer) a1, (Integer) a2);
            }
        }
    }
}
