/*
 * Chooses between two draw routines for the composer passed to invoke, using the mode fixed at
 * construction; both routines receive the same scope, collector and text from
 * ComposerUtils.getText(49).
 */
package unnamed;

public final class CollectorLambda implements BiCallback {
    public final ComposeModifier scope;
    public final ComposeCollector collector;

    public final int mode;
    public CollectorLambda(ComposeModifier scope, ComposeCollector collector, int extra, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The second argument must be a non-null Integer: it is only unboxed, so a null throws
        // NullPointerException, and its value is then ignored.
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj1).intValue();
        // Mode 0 draws through Icon2; every other mode value draws through ResultUtils.
        switch (mode) {
            case 0: {
                Icon2.draw(scope, collector, composer, ComposerUtils.getText(49));
                return UnitValue.INSTANCE;
            }
            default: {
                ResultUtils.draw(scope, collector, composer, ComposerUtils.getText(49));
                return UnitValue.INSTANCE;
            }
        }
    }
}
