/*
 * Composable slot body that draws either a 24-size icon or a 16 sp text label, chosen by the
 * showIcon flag fixed at construction.
 */
package unnamed;

public final class ContentSlot2 implements ComposeFunction3 {
    public final boolean showIcon;

    public ContentSlot2(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int i = ((Integer) changedArg).intValue();
        // z is false only when the changed bits hold 16 without 1. For example, 16 gives false,
        // while 17 or 0 give true. shouldExecute then chooses between running the body and
        // skipping it.
        boolean z = (i & 17) != 16;
        ComposerImpl composer = (ComposerImpl) ((Composer) composerArg);
        if (composer.shouldExecute(i & 1, z)) {
            if (this.showIcon) {
                // Each branch has its own replace group, so flipping showIcon swaps whole groups
                // rather than mixing the two trees.
                composer.startReplaceGroup(-62493065);
                Icon2.render(SizeModifiers.size(ModifierCompanion.INSTANCE, 24.0f), Color.DEFAULT_TINT, 2.0f, 0L, 0, 0.0f, composer, 438);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-62097939);
                String label = AppStrings.get().getButtonLabel();
                FontFamily fontFamily = AppFonts.primary;
                BasicText.render(label, null, 0L, TextUnits.sp(16), null, fontFamily, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 12607488, 0, 261998);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
