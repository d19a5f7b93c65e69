/*
 * Packs one of three deferred jobs into a Runnable, chosen by kind, with five untyped slots whose
 * types depend on that kind. Kind 0 measures a string's minimum and maximum intrinsic widths
 * inside a new mutable child snapshot, so any state it writes is applied only when measuring
 * succeeds. Kind 1 restyles an activity window from two theme colour sets. Every other kind hands
 * all five slots to ImageCapture.c. Callers must fill the slots in the order each branch casts
 * them, or run fails with a ClassCastException.
 */
package unnamed;

import android.os.Trace;
import android.view.View;
import android.view.Window;

import androidx.camera.core.ImageCapture;

import flare.client.app.ui.MainActivity;

import java.util.concurrent.Executor;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Slot use by kind. For 0: style, layout direction, text, density, callback. For 1: window
     * styler, two colour sets, activity, view. Otherwise: the five ImageCapture.c arguments.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public BackgroundTaskRunnable(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, int classId) {
        this.kind = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Catches every kind except 0 and 1, including negative or unknown values.
            default:
                ImageCapture.c((ImageCapture) this.first, (ImageCapture.OutputFileOptions)this.second, (ImageCapture.OutputFileOptions)this.third,
                               (Executor)this.fourth, (ImageCapture.OnImageSavedCallback)this.fifth);
                break;
            case 1:
                this.applySystemBarStyle();
                break;
            case 0:
                final TextStyle textStyle = (TextStyle)this.first;
                final LayoutDirection layoutDirection = (LayoutDirection)this.second;
                final String s = (String) this.third;
                final MeasureDensity density = (MeasureDensity)this.fourth;
                final TextMeasureCallback textMeasureCallback = (TextMeasureCallback)this.fifth;
                // The outer finally ends this trace section, so it stays balanced even when
                // snapshot creation or measuring throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    final StateSnapshot current = Snapshots.current();
                    MutableStateSnapshot mutableSnapshot;
                    if (current instanceof MutableStateSnapshot) {
                        mutableSnapshot = (MutableStateSnapshot)current;
                    } else {
                        mutableSnapshot = null;
                    }
                    // A read-only current snapshot, or a child that can't be created, ends in
                    // IllegalStateException before any measuring starts.
                    if (mutableSnapshot == null || (mutableSnapshot = mutableSnapshot.createMutableChild(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // enter makes the child the current snapshot and returns the previous one,
                        // which leave restores in finally even on failure.
                        final StateSnapshot previous = mutableSnapshot.enter();
                        try {
                            final TextMeasurementTask textMeasurementTask = new TextMeasurementTask(s, Util.resolveTextStyle(textStyle, layoutDirection), EmptyItems.INSTANCE, EmptyItems.INSTANCE, textMeasureCallback, density);
                            // The returned widths are discarded, and only the work done and any
                            // state written into the child remain.
                            textMeasurementTask.measureMinIntrinsicWidth();
                            textMeasurementTask.measureMaxIntrinsicWidth();
                        } finally {
                            StateSnapshot.leave(previous);
                        }
                    } catch (Throwable t) {
                        // A failed measurement discards the snapshot without applying it.
                        mutableSnapshot.dispose();
                        throw t;
                    }
                    // Changes are applied only after a successful measurement. check throws when
                    // the apply result is a failure, and otherwise the child is disposed next.
                    mutableSnapshot.applyChanges().check();
                    mutableSnapshot.dispose();
                } finally {
                    Trace.endSection();
                }
                break;
        }
    }

    /**
     * Kind 1 body. Note that slot four is the activity whose window is styled and slot five is the
     * view, not the reverse.
     */
    private void applySystemBarStyle() {
        final WindowStyler windowStyler = (WindowStyler)this.first;
        final ThemeColors themeColors = (ThemeColors)this.second;
        final ThemeColors themeColors2 = (ThemeColors)this.third;
        final View view = (View) this.fifth;
        final Window window = ((MainActivity)this.fourth).getWindow();
        // Each colour set's detectDarkMode is evaluated against the view's resources, giving one
        // flag per set. Both flags follow their sets in the same order.
        final boolean booleanValue = (Boolean) themeColors.detectDarkMode.invoke(view.getResources());
        windowStyler.applyStyles(themeColors, themeColors2, window, view, booleanValue, (Boolean) themeColors2.detectDarkMode.invoke(view.getResources()));
    }
}
