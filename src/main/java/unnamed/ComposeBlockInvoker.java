/*
 * Captures every argument of a ComposeBlocks.render call so that the call can later be replayed as
 * a two-argument function of a Composer and an int.
 */
package unnamed;

public final class ComposeBlockInvoker implements Function2 {
    public final Painter session;
    public final String label;
    public final ComposeModifier config;
    public final long timestamp;
    public final int changedFlags;
    public final int defaults;

    public ComposeBlockInvoker(Painter session, String label, ComposeModifier config, long timestamp, int changedFlags, int defaults) {
        this.session = session;
        this.label = label;
        this.config = config;
        this.timestamp = timestamp;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Sets bit 0 of the captured changed flags and passes the result through
        // ComposerUtils.updateChangedFlags; the int argument is unboxed above but not used.
        ComposeBlocks.render(this.session, this.label, this.config, this.timestamp, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
