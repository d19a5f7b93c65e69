/*
 * Restartable composable lambda that captures every argument of a text card and passes them again
 * on each invoke. The captured values are five strings, each paired with a content function, plus
 * a callback, a haze state and a long. invoke forwards them all to textCard, together with the
 * composer and freshly computed change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dev.chrisbanes.haze.HazeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each invoke reads the same captured fields, so every restart renders the card with identical
 * arguments.
 */
public final class TextFieldContent implements Function2 {
    public final String title;
    public final Function1 titleContent;
    public final String subtitle;
    public final Function1 subtitleContent;
    public final String label;
    public final Function1 labelContent;
    public final String hint;
    public final Function1 hintContent;
    public final String helper;
    public final Function1 helperContent;
    public final Function0 composer;
    public final HazeState hazeState;
    public final long seed;

    public TextFieldContent(String title, Function1 titleContent, String subtitle, Function1 subtitleContent, String label, Function1 labelContent, String hint, Function1 hintContent, String helper, Function1 helperContent, Function0 composer, HazeState hazeState, long seed, int i) {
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
        // Sets bit 0, which Compose treats as a request to recompose and not skip on this restart.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposeCards.textCard(this.title, this.titleContent, this.subtitle, this.subtitleContent, this.label, this.labelContent, this.hint, this.hintContent, this.helper, this.helperContent, this.composer, this.hazeState, this.seed, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
