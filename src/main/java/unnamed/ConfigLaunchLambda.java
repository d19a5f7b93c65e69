/*
 * Holds the arguments of a ConfigLauncherKt.render call so the composer can replay it. invoke
 * takes the composer and calls render again with the stored values, passing the mode with its
 * lowest bit set through mergeChangedFlags.
 */
package unnamed;

public final class ConfigLaunchLambda implements ComposeLambda {
    public final String name;
    public final int flags;
    public final boolean enabled;
    public final ContentSlot handler;
    public final ComposeModifier source;
    public final long timeoutMillis;
    public final int mode;

    public ConfigLaunchLambda(String text, int flags, boolean enabled, ContentSlot contentSlot, ComposeModifier composeModifier, long timeoutMillis, int mode) {
        this.name = text;
        this.flags = flags;
        this.enabled = enabled;
        this.handler = contentSlot;
        this.source = composeModifier;
        this.timeoutMillis = timeoutMillis;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) changed).intValue();
        ConfigLauncherKt.render(this.name, this.flags, this.enabled, this.handler, this.source, this.timeoutMillis, composer, ComposerUtils.mergeChangedFlags(this.mode | 1));
        return UnitValue.INSTANCE;
    }
}
