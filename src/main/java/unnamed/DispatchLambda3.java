package unnamed;

public final class DispatchLambda3 implements iw0 {
    public final int lambdaIndex;
    public final Object capture;
    public final float floatArg;
    public final long longArg;

    /**
     * Slider form: lambdaIndex is 1 and capture holds the callback.
     */
    public DispatchLambda3(float f, long j, uv0 callback, int i) {
        this.lambdaIndex = 1;
        this.floatArg = f;
        this.longArg = j;
        this.capture = callback;
    }

    /**
     * Loading-dots form: lambdaIndex is 0 and capture holds the modifier. Only the parameter order
     * tells the two constructors apart.
     */
    public DispatchLambda3(float f, int i, long j, zo1 modifier) {
        this.lambdaIndex = 0;
        this.capture = modifier;
        this.longArg = j;
        this.floatArg = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j00 composer;
        int intValue;
        switch (this.lambdaIndex) {
            case 0:
                composer = (j00) obj;
                intValue = ((Integer) obj2).intValue();
                zo1 modifier = (zo1) this.capture;
                long longValue = this.longArg;
                float floatValue = this.floatArg;
                ComposeCards.loadingDots(floatValue, g01.d0(3127), longValue, composer, modifier);
                return w63.a;
            // Every lambdaIndex other than 0 runs the slider body.
            default:
                composer = (j00) obj;
                intValue = ((Integer) obj2).intValue();
                float sliderValue = this.floatArg;
                long sliderLong = this.longArg;
                Border.FlareSliderSection(sliderValue, sliderLong, (uv0) this.capture, composer, g01.d0(1));
                return w63.a;
        }
    }
}
