/*
 * One ActionCallback class whose kind, fixed at construction, selects one of many small
 * conversions. These include boxing an int or long into a wrapper, restoring values from saved
 * lists, packing and unpacking float pairs, building animation specs and keyframes, and turning
 * text-edit state into deletion commands. Cases that only configure their argument break out of
 * the switch and return Unit.INSTANCE.
 */
package unnamed;

import android.content.res.Resources;

import androidx.camera.camera2.impl.TorchControl;
import androidx.camera.camera2.pipe.Result3A;

import flare.client.app.data.dao.SubscriptionDao_Impl;

import java.util.List;

public final class PropertyConverter implements ActionCallback {
    /**
     * Values 0–28 have their own branch; any other value treats the input as a Result3A and hands
     * it to TorchControl.b.
     */
    public final int kind;

    public PropertyConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                // getClass() on a null input throws a NullPointerException before the cast, and
                // cases 1, 3 and 2 do the same.
                o.getClass();
                return new BoxedInt(((Integer) o).intValue());
            case 1:
                o.getClass();
                return new IntHolder(((Integer) o).intValue());
            case 2:
                o.getClass();
                List list = (List) o;
                Object first = list.get(0);
                StateSaver saver = SaverRegistry.intValueSaver;
                // The first element is restored through intValueSaver's restore callback unless it
                // is null or Boolean.FALSE. In that case intValue is null, and the getClass()
                // check below throws.
                IntValue intValue = (FlowUtils.isEqual(first, Boolean.FALSE) || first == null) ? null : (IntValue) ((ActionCallback) saver.restore).invoke(first);
                intValue.getClass();
                int value = intValue.value;
                Object second = list.get(1);
                // A null second element leaves bool null, so the following getClass() throws.
                Boolean bool = second != null ? (Boolean) second : null;
                bool.getClass();
                return new IntFlagPair(value, bool.booleanValue());
            case 3:
                o.getClass();
                return new IntValue(((Integer) o).intValue());
            case 4:
                return new IntCode(((Integer) o).intValue());
            case 5:
                ModeHolder holder = (ModeHolder) o;
                // XOR with true negates, so the result is true for a null holder or any mode other
                // than 2.
                return Boolean.valueOf((holder != null && holder.mode == 2) ^ true);
            case 6:
                // Unless both halves match the marker, the high 32 bits become the first float and
                // the low 32 bits become the second, decoded with Float.intBitsToFloat.
                long packed = ((PackedOffset) o).packedValue;
                // Both halves set to the unspecified marker
                return ((0x7fffffff7fffffffL & packed) == 9205357640488583168L) ? FloatPairs.UNSPECIFIED : new FloatPair(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (4294967295L & packed)));
            case 7:
                FloatPair pair = (FloatPair) o;
                // The inverse of case 6: x's raw bits go in the high half and y's in the low half.
                // Masking y stops a negative y's sign extension from overwriting x. Example:
                // x=1.0f (0x3F800000), y=0 gives 0x3F80000000000000.
                return new PackedOffset((4294967295L & Float.floatToRawIntBits(pair.y)) | ((long) Float.floatToRawIntBits(pair.x) << 32));
            case 8:
                return new LongBox(((Long) o).longValue());
            case 9:
                return Boolean.valueOf(o == null);
            case 10:
                // Case 15 negates in the same way. Case 11 uses kind 10 for a slide-in offset and
                // kind 15 for a slide-out offset.
                return -((Integer) o).intValue();
            case 11:
                TransitionScopeImpl scope = (TransitionScopeImpl) (TransitionScope) o;
                ContentTransform transform;
                // When the target state's ordinal is greater than the initial one, content slides
                // in by OffsetLambda(6) and out by the negated offset. Otherwise the two offsets
                // swap places. Each direction also fades over a 300 ms tween.
                if (((TransitionState) scope.targetState()).ordinal() > ((TransitionState) scope.initialState()).ordinal()) {
                    transform = ColorUtils.togetherWith(Transitions.slideIn(new OffsetLambda(6)).plus(Transitions.fadeIn(Border.tween(300, 0, null, 6), 2)),
                            Transitions.slideOut(new PropertyConverter(15)).plus(Transitions.fadeOut(Border.tween(300, 0, null, 6), 2)));
                } else {
                    transform = ColorUtils.togetherWith(Transitions.slideIn(new PropertyConverter(10)).plus(Transitions.fadeIn(Border.tween(300, 0, null, 6), 2)),
                            Transitions.slideOut(new OffsetLambda(6)).plus(Transitions.fadeOut(Border.tween(300, 0, null, 6), 2)));
                }
                transform.sizeTransform = ColorUtils.sizeTransform(2);
                return transform;
            case 12:
                KeyframesConfig keyframes = (KeyframesConfig) o;
                // Cases 12–14 each build a 1200 ms track that dips to -12 and settles back to 0,
                // with the dip 200 ms later in each case: 300 ms, then 500 ms, then 700 ms.
                keyframes.durationMillis = 1200;
                Float zeroValue = Float.valueOf(0.0f);
                keyframes.at(zeroValue, 0);
                keyframes.at(Float.valueOf(-12.0f), 300);
                keyframes.at(zeroValue, 600);
                keyframes.at(zeroValue, 1200);
                break;
            case 13:
                KeyframesConfig keyframes2 = (KeyframesConfig) o;
                keyframes2.durationMillis = 1200;
                Float zeroValue2 = Float.valueOf(0.0f);
                keyframes2.at(zeroValue2, 200);
                keyframes2.at(Float.valueOf(-12.0f), 500);
                keyframes2.at(zeroValue2, 800);
                keyframes2.at(zeroValue2, 1200);
                break;
            case 14:
                KeyframesConfig keyframes3 = (KeyframesConfig) o;
                keyframes3.durationMillis = 1200;
                Float zeroValue3 = Float.valueOf(0.0f);
                keyframes3.at(zeroValue3, 400);
                keyframes3.at(Float.valueOf(-12.0f), 700);
                keyframes3.at(zeroValue3, 1000);
                keyframes3.at(zeroValue3, 1200);
                break;
            case 15:
                return -((Integer) o).intValue();
            case 16:
                ScopeReceiver receiver = (ScopeReceiver) o;
                PropertyConverter noOp = ConverterDefaults.NO_OP;
                break;
            case 17:
                // Returns the result of queryAllSubscriptions run on the given connection.
                return SubscriptionDao_Impl.queryAllSubscriptions((DbConnection) o);
            case 18:
                EventTarget target = (EventTarget) o;
                break;
            case 19:
                Resources resources = (Resources) o;
                resources.getClass();
                // Masking uiMode with 48 isolates Configuration's night-mode bits, and 32 is
                // UI_MODE_NIGHT_YES, so the result is true only when night mode is on.
                return Boolean.valueOf(32 == (resources.getConfiguration().uiMode & 48));
            case 20:
                Float f = (Float) o;
                f.getClass();
                return Unit.INSTANCE;
            case 21:
                TextEditState state = (TextEditState) o;
                String text = state.value.text;
                long selection = state.selection;
                int zero = TextRanges.ZERO;
                // The low 32 bits of selection are taken as the cursor. A cursor at 0 or before
                // has nothing to delete, so null is returned.
                int cursor = (int) (selection & 4294967295L);
                if (cursor <= 0) {
                    return null;
                }
                CharBreaker breaker = App.breaker();
                // With a breaker, the break before cursor-1 is used. Without one, or when the
                // breaker returns a negative offset, the offset steps back one code point.
                // Example: cursor 5 after a surrogate pair at 3–4 gives offset 3, which deletes 2
                // chars.
                int offset = breaker == null ? cursor > 0 ? Character.offsetByCodePoints(text, cursor, -1) : -1 : breaker.previousBreak(text, cursor - 1);
                if (offset < 0 && cursor > 0) {
                    offset = Character.offsetByCodePoints(text, cursor, -1);
                }
                if (offset != -1) {
                    // Deletes cursor − offset characters before the cursor and none after it.
                    return new DeleteSurroundingCommand(((int) (state.selection & 4294967295L)) - offset, 0);
                }
                return null;
            case 22:
                TextEditState state2 = (TextEditState) o;
                // -1 from nextCharOffset yields null. Otherwise the command deletes from the
                // cursor up to the next offset.
                int next = App.nextCharOffset((int) (state2.selection & 4294967295L), state2.value.text);
                if (next != -1) {
                    return new DeleteSurroundingCommand(0, next - ((int) (state2.selection & 4294967295L)));
                }
                return null;
            case 23:
                TextEditState state3 = (TextEditState) o;
                // Cases 23–26 follow the same pattern with word and line boundaries: a null
                // boundary means no command, and start-side boundaries delete before the cursor
                // while end-side ones delete after it.
                Number previousWord = state3.previousWordOffset();
                if (previousWord != null) {
                    return new DeleteSurroundingCommand(((int) (state3.selection & 4294967295L)) - previousWord.intValue(), 0);
                }
                return null;
            case 24:
                TextEditState state4 = (TextEditState) o;
                Number nextWord = state4.nextWordOffset();
                if (nextWord != null) {
                    return new DeleteSurroundingCommand(0, nextWord.intValue() - ((int) (state4.selection & 4294967295L)));
                }
                return null;
            case 25:
                TextEditState state5 = (TextEditState) o;
                Number lineStart = state5.lineStartOffset();
                if (lineStart != null) {
                    return new DeleteSurroundingCommand(((int) (state5.selection & 4294967295L)) - lineStart.intValue(), 0);
                }
                return null;
            case 26:
                TextEditState state6 = (TextEditState) o;
                Number lineEnd = state6.lineEndOffset();
                if (lineEnd != null) {
                    return new DeleteSurroundingCommand(0, lineEnd.intValue() - ((int) (state6.selection & 4294967295L)));
                }
                return null;
            case 27:
                List list2 = (List) o;
                Object orientation = list2.get(1);
                orientation.getClass();
                // Element 1 picks the axis (true means Vertical) and element 0 is the position. A
                // null in either element throws at its getClass().
                ScrollAxis axis = ((Boolean) orientation).booleanValue() ? ScrollAxis.Vertical : ScrollAxis.Horizontal;
                Object position = list2.get(0);
                position.getClass();
                return new ScrollPosition(axis, ((Float) position).floatValue());
            case 28:
                PointerInput input = (PointerInput) o;
                // The input is only cast, and the result is always TRUE.
                return Boolean.TRUE;
            default:
                return TorchControl.b((Result3A) o);
        }
        // Cases 12, 13, 14, 16 and 18 reach here after the switch and return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
