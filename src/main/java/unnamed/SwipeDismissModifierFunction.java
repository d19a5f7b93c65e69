/*
 * Chooses the animation for a swiped list item from its text and the SettingsViewModel's
 * swipe-dismissing flag. Mode 0 returns a scale effect and other modes return an alpha effect.
 * Both animate only when LayoutModifiers classifies the text as a profile URL or a raw profile and
 * dismissing is under way. Profile text that is not being dismissed gets SwipeEffect.NONE or the
 * default alpha, and all other text gets NONE.
 */
package unnamed;

import flare.client.app.ui.SettingsViewModel;

public final class SwipeDismissModifierFunction implements ActionCallback {
    public final int mode;
    public final SettingsViewModel value;

    public SwipeDismissModifierFunction(SettingsViewModel settingsViewModel, int i) {
        this.mode = i;
        this.value = settingsViewModel;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object item) {
        SettingsViewModel viewModel = this.value;
        SwipeScope scope = (SwipeScope) item;
        switch (this.mode) {
            case 0: {
                SwipeScopeImpl scopeImpl = (SwipeScopeImpl) scope;
                String text = (String) ((SwipeInfo) scopeImpl.data()).info.item.text;
                SwipeEffect effect;
                if (text != null && LayoutModifiers.isProfileUrl(text)) {
                    // Scale target 1.0 with a tween spec built from 100 and 0. A profile URL being
                    // dismissed gets this effect; the same item when not dismissing gets NONE.
                    effect = viewModel.getComposeIsSwipeDismissing() ? SwipeEffects.scale(1.0f, Border.createTweenSpec(100, 0, null, 6)) : SwipeEffect.NONE;
                } else {
                    // The text is read again for the raw-profile check; null text falls through to
                    // NONE.
                    String rawText = (String) ((SwipeInfo) scopeImpl.data()).info.item.text;
                    effect = rawText != null && LayoutModifiers.isRawProfile(rawText)
                            ? viewModel.getComposeIsSwipeDismissing() ? SwipeEffects.scale(1.0f, Border.createTweenSpec(100, 0, null, 6)) : SwipeEffect.NONE : SwipeEffect.NONE;
                }
                return effect;
            }
            default: {
                SwipeScopeImpl scopeImpl = (SwipeScopeImpl) scope;
                String text = (String) ((SwipeInfo) scopeImpl.data()).info.item.text;
                SwipeAlpha alpha;
                if (text != null && LayoutModifiers.isProfileUrl(text)) {
                    alpha = viewModel.getComposeIsSwipeDismissing() ? SwipeEffects.alpha(1.0f, Border.createTweenSpec(100, 0, null, 6)) : LayoutModifiers.defaultAlpha();
                } else {
                    String rawText = (String) ((SwipeInfo) scopeImpl.data()).info.item.text;
                    // Text of neither kind gets SwipeAlpha.NONE rather than the default alpha that
                    // profile items get when not dismissing.
                    alpha = rawText != null && LayoutModifiers.isRawProfile(rawText)
                            ? viewModel.getComposeIsSwipeDismissing() ? SwipeEffects.alpha(1.0f, Border.createTweenSpec(100, 0, null, 6)) : LayoutModifiers.defaultAlpha()
                            : SwipeAlpha.NONE;
                }
                return alpha;
            }
        }
    }
}
