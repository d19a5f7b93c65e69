package unnamed;

import dev.chrisbanes.haze.HazeState;

/**
 * Re-invokes the text card with captured arguments; the trailing int constructor argument is not
 * stored.
 */
public final class TextFieldContent implements Function2 {
    public final String title;
    public final ActionCallback titleContent;
    public final String subtitle;
    public final ActionCallback subtitleContent;
    public final String label;
    public final ActionCallback labelContent;
    public final String hint;
    public final ActionCallback hintContent;
    public final String helper;
    public final ActionCallback helperContent;
    public final ContentSlot composer;
    public final HazeState hazeState;
    public final long seed;

    public TextFieldContent(String title, ActionCallback titleContent, String subtitle, ActionCallback subtitleContent, String label, ActionCallback labelContent, String hint, ActionCallback hintContent, String helper, ActionCallback helperContent, ContentSlot composer, HazeState hazeState, long seed, int i) {
        this.title = title;
        this.titleContent = titleContent;
        this.subtitle = subtitle;
        this.subtitleContent = subtitleContent;
        this.label = label;
        this.labelContent = labelContent;
        this.hint = hint;
        this.hintContent = hintContent;
        this.helper = helper;
        this.helperContent = helperContent;
        this.composer = composer;
        this.hazeState = hazeState;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = ComposerUtils.updateChangedFlags(1);
        ComposeCards.textCard(this.title, this.titleContent, this.subtitle, this.subtitleContent, this.label, this.labelContent, this.hint, this.hintContent, this.helper, this.helperContent, this.composer, this.hazeState, this.seed, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
