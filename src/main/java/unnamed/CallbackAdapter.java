/*
 * Adapts a stored no-argument ContentSlot into a one-argument ActionCallback, with the behavior
 * picked by the kind code fixed at construction. Each invoke switches on kind. Some cases run the
 * callback and return the unit singleton, one runs it only for a zero Float argument, and two
 * publish the callback's value as progress-bar range info. The rest forward to helper functions or
 * cast the callback's result to DrawingResult.
 */
package unnamed;

import androidx.room.RoomDatabase;

import flare.client.app.ui.components.FlareGlassMenuKt;

public final class CallbackAdapter implements ActionCallback {
    /**
     * Selects the branch in invoke; any value other than 0 to 5 ends in the cast to DrawingResult,
     * so 6 and, say, 9 behave alike.
     */
    public final int kind;
    public final ContentSlot callback;

    public CallbackAdapter(int i, ContentSlot callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        ContentSlot callback = this.callback;
        switch (this.kind) {
            case 0:
                callback.invoke();
                return unit;
            case 1:
                // obj must be a Float. Only a value equal to 0.0f fires the callback; -0.0f also
                // compares equal, while 0.001f does nothing.
                if (((Float) obj).floatValue() == 0.0f) {
                    callback.invoke();
                }
                return unit;
            case 2:
                return FlareGlassMenuKt.onMenuEvent(callback, (MenuEvent) obj);
            case 3:
                {
                    ValueCallback receiver = (ValueCallback) obj;
                    Object value = callback.invoke();
                    // NaN progress is reported as 0
                    Float current = (Float) (!Float.isNaN(((Number) value).floatValue()) ? value : null);
                    float progress = current != null ? current.floatValue() : 0.0f;
                    // The range is fixed at 0 to 1 and progress is not clamped to it, so a value
                    // of 1.5f is reported as is.
                    FloatInterval range = new FloatInterval(0.0f, 1.0f);
                    ProgressRange info = new ProgressRange(progress, range);
                    PropertyRef[] delegated = SemanticsDelegates.delegatedProperties;
                    SemanticsKey key = SemanticsKeys.PROGRESS_BAR_RANGE_INFO;
                    PropertyRef property = SemanticsDelegates.delegatedProperties[1];
                    // The receiver stores the range info under the progress-bar semantics key.
                    receiver.accept(key, info);
                    return unit;
                }
            case 4:
                {
                    ValueCallback receiver = (ValueCallback) obj;
                    Object value = callback.invoke();
                    // NaN progress is reported as 0
                    Float current = (Float) (!Float.isNaN(((Number) value).floatValue()) ? value : null);
                    float progress = current != null ? current.floatValue() : 0.0f;
                    FloatInterval range = new FloatInterval(0.0f, 1.0f);
                    ProgressRange info = new ProgressRange(progress, range);
                    PropertyRef[] delegated = SemanticsDelegates.delegatedProperties;
                    SemanticsKey key = SemanticsKeys.PROGRESS_BAR_RANGE_INFO;
                    PropertyRef property = SemanticsDelegates.delegatedProperties[1];
                    receiver.accept(key, info);
                    return unit;
                }
            case 5:
                return RoomDatabase.a(callback, (SqliteDatabaseHandle) obj);
            case 6:
                return (DrawingResult) callback.invoke();
            default:
                return (DrawingResult) callback.invoke();
        }
    }
}
