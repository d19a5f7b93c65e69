package unnamed;

import kotlin.jvm.functions.Function0;

public final class PercentValueProvider implements Function0 {
    public final float percent;

    public PercentValueProvider(final float percent) {
        this.percent = percent;
    }

    @Override
    public final Object invoke() {
        // Converts a percentage to a fraction, e.g. 25 gives 0.25.
        return percent / 100.0f;
    }
}
