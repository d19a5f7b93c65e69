/*
 * Packs six captured values into one ActionCallback whose branch is set by the constructor used:
 * the BoxArea constructor sets $r8$classId to 0 and the AtomicBoolean one sets it to 1. Branch 0
 * reads the layout direction and the alignment and places the measurable in the box on the
 * PlacementTarget argument. Branch 1 passes the flag, the map, both ints, the view model, the id
 * string and the Integer argument to MainViewModel.resolve and returns its result.
 */
package unnamed;

import flare.client.app.ui.MainViewModel;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaCallbackAdapter implements ActionCallback {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;
    public final int f$4;
    public final Object f$5;

    /**
     * Fields are not in argument order here. The view model, the fifth argument, goes into f$2 and
     * the string into f$5, which matches how the default branch reads them.
     */
    public MediaCallbackAdapter(AtomicBoolean atomicBoolean, ConcurrentHashMap concurrentHashMap, int i, int i2, MainViewModel mainViewModel, String str) {
        this.$r8$classId = 1;
        this.f$0 = atomicBoolean;
        this.f$1 = concurrentHashMap;
        this.f$3 = i;
        this.f$4 = i2;
        this.f$2 = mainViewModel;
        this.f$5 = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                BoxArea box = (BoxArea) this.f$0;
                LookaheadMeasurable measurable = (LookaheadMeasurable) this.f$1;
                DirectionAware measureScope = (LayoutFactory) this.f$2;
                MeasureConfig measureConfig = (MeasureConfig) this.f$5;
                PlacementTarget target = (PlacementTarget) obj;
                DirectionKind layoutDirection = measureScope.getLayoutDirection();
                AlignmentSpec alignment = measureConfig.alignment;
                // f$3 and f$4 are the two ints from the constructor, passed on unchanged.
                BoxLayoutHelper.placeInBox(target, box, measurable, layoutDirection, this.f$3, this.f$4, alignment);
                return UnitResult.INSTANCE;
            }
            default: {
                AtomicBoolean hasCaptured = (AtomicBoolean) this.f$0;
                ConcurrentHashMap peakRssFlags = (ConcurrentHashMap) this.f$1;
                MainViewModel viewModel = (MainViewModel) this.f$2;
                String actualId = (String) this.f$5;
                // Unboxing throws NullPointerException if the argument is null.
                int intValue = (Integer) obj;
                return MainViewModel.resolve(hasCaptured, peakRssFlags, this.f$3, this.f$4, viewModel, actualId, intValue);
            }
        }
    }

    public MediaCallbackAdapter(BoxArea boxArea, LookaheadMeasurable lookaheadMeasurable, LayoutFactory layoutFactory, int i, int i2, MeasureConfig measureConfig) {
        this.$r8$classId = 0;
        this.f$0 = boxArea;
        this.f$1 = lookaheadMeasurable;
        this.f$2 = layoutFactory;
        this.f$3 = i;
        this.f$4 = i2;
        this.f$5 = measureConfig;
    }
}
