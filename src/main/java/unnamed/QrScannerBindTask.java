/*
 * One Function1 class uses a variant number to pick one of six behaviours over five untyped slots.
 * The typed five-argument constructor fixes variant 4, which builds the QR scanner's camera
 * preview view from the Context argument; the generic constructor accepts any variant. The other
 * branches do the following: feed a waiting offset sample to x and y trackers and report whether
 * one was there; pass the list entries up to a found item to a handler; copy layout values into a
 * pointer event; register a callback and return a release object; or draw a cursor line over the
 * content.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import flare.client.app.ui.components.scanner.QrScannerScreenKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrScannerBindTask implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    public final Object fourth;

    public QrScannerBindTask(ProcessCameraProvider cameraProvider, LifecycleOwner bindingOwner, ExecutorService executorService, MutableState mutableFlag, MutableState mutableFlag2) {
        this.variant = 4;
        this.first = cameraProvider;
        this.second = bindingOwner;
        this.third = executorService;
        // The first MutableState goes into fifth and the second into fourth, matching the order in
        // which variant 4 passes them to createPreviewView.
        this.fifth = mutableFlag;
        this.fourth = mutableFlag2;
    }

    @Override
    public final Object invoke(Object argument) {
        // Stays false unless variant 2 finds a waiting offset pair.
        boolean result = false;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 4: {
                return QrScannerScreenKt.createPreviewView((ProcessCameraProvider)this.first, (LifecycleOwner)this.second, (ExecutorService)this.third, (MutableState)this.fifth, (MutableState)this.fourth, (Context)argument);
            }
            case 2: {
                ViewFlingBehavior viewFlingBehavior = (ViewFlingBehavior)this.first;
                ErrorHolder errorHolder = (ErrorHolder)this.second;
                FloatRef floatRef = (FloatRef)this.third;
                ConnectionManager connectionManager = (ConnectionManager)this.fourth;
                BoolRef boolRef = (BoolRef)this.fifth;
                // The argument is the target scalar that the updated position is compared against.
                float target = ((Float)argument).floatValue();
                // When no pair is waiting, nothing is updated and false is returned.
                OffsetPair offsetPair = ViewFlingBehavior.peekOffset(viewFlingBehavior.velocityChannel);
                if (offsetPair != null) {
                    HandwritingHost handwritingHost = viewFlingBehavior.tracker;
                    long time = offsetPair.time;
                    long position = offsetPair.position;
                    FloatHolder floatHolder = (FloatHolder)handwritingHost.xTracker;
                    // position packs two floats, x in the high 32 bits and y in the low 32 bits.
                    float x = Float.intBitsToFloat((int)(position >> 32));
                    floatHolder.addSample(time, x);
                    FloatHolder floatHolder2 = (FloatHolder)handwritingHost.yTracker;
                    float y = Float.intBitsToFloat((int)(position & 0xFFFFFFFFL));
                    floatHolder2.addSample(time, y);
                    // The new pair is combined into the running pair held by errorHolder, and that
                    // running position is mapped to a local scalar.
                    OffsetPair offsetPair2 = ((OffsetPair)errorHolder.value).combine(offsetPair);
                    errorHolder.value = offsetPair2;
                    float scalar = connectionManager.toScalar(connectionManager.toLocal(offsetPair2.position));
                    floatRef.value = scalar;
                    // changed is true when the scalar and the target differ by more than TextUnits
                    // counts as negligible.
                    boolean changed = !TextUnits.isNegligible(scalar - target);
                    boolRef.value = changed;
                }
                // Returns true whenever a pair was consumed, whatever the value of changed.
                if (offsetPair == null) return result;
                result = true;
                return result;
            }
            case 3: {
                BoolRef boolRef = (BoolRef)this.first;
                ArrayList list = (ArrayList)this.second;
                IntRef intRef = (IntRef)this.third;
                EntryHandler entryHandler = (EntryHandler)this.fourth;
                Bundle bundle = (Bundle)this.fifth;
                ViewState viewState = (ViewState)argument;
                // getClass works as a null check, throwing NullPointerException before any state
                // changes.
                viewState.getClass();
                boolRef.value = true;
                // indexOf compares with equals; an item not in the list gives an empty entries
                // list and leaves intRef unchanged.
                int index = list.indexOf(viewState);
                List entries;
                if (index != -1) {
                    // Takes the entries from the last consumed position through this item, then
                    // moves the position past it; start 2 and index 4 give entries 2 to 4 and set
                    // intRef to 5. subList needs start to be at most index + 1.
                    int start = intRef.value;
                    entries = list.subList(start, index + 1);
                    intRef.value = index + 1;
                } else {
                    entries = EmptyListValue.INSTANCE;
                }
                entryHandler.handle(viewState.target, bundle, viewState, entries);
                return unit;
            }
            case 1: {
                Offset offset = (Offset)this.first;
                ModifierHolder modifierHolder = (ModifierHolder)this.second;
                DirectionSetting layoutDirection = (DirectionSetting)this.third;
                DensityScale density = (DensityScale)this.fourth;
                UnaryFunction function1 = (UnaryFunction)this.fifth;
                PointerEventData pointerEvent = (PointerEventData)argument;
                ModifierEntry modifierEntry = modifierHolder.node;
                pointerEvent.offset = offset;
                pointerEvent.layoutDirection = layoutDirection;
                pointerEvent.density = density;
                pointerEvent.callback = function1;
                // With no modifier node, first, second and modifier are set to null; the other
                // four fields are written in every case.
                pointerEvent.first = modifierEntry != null ? modifierEntry.first : null;
                pointerEvent.second = modifierEntry != null ? modifierEntry.second : null;
                pointerEvent.modifier = modifierEntry != null ? (ModifierValue)ElementLookup.find(modifierEntry, ElementKeys.MODIFIER_KEY) : null;
                return unit;
            }
            case 0: {
                TaskState taskState = (TaskState)this.first;
                ResultProvider resultProvider = (ResultProvider)this.second;
                String string = (String)this.third;
                TaskConfig taskConfig = (TaskConfig)this.fourth;
                MutableFlag mutableFlag = (MutableFlag)this.fifth;
                Collector collector = (Collector)argument;
                // Registers under the string key with the config and a callback wrapping the flag,
                // and stores the returned handle in taskState before returning an object built
                // over taskState.
                taskState.handle = resultProvider.register(string, taskConfig, new FlagCallback(mutableFlag, 0));
                return new TaskStateRelease(taskState, 0);
            }
            default: {
                CursorAnimation cursorAnimation = (CursorAnimation)this.first;
                OffsetMapper offsetMapper = (OffsetMapper)this.second;
                Offset offset = (Offset)this.third;
                LayoutStateHolder layoutStateHolder = (LayoutStateHolder)this.fourth;
                CursorBrush cursorBrush = (CursorBrush)this.fifth;
                // The content is drawn first so the cursor line lands on top of it.
                ContentDrawer drawer = (ContentDrawer)(DrawTarget)argument;
                drawer.drawContent();
                float alpha = cursorAnimation.alpha.getValue();
                // Nothing is drawn when alpha is exactly zero.
                if (alpha != 0.0F) {
                    long packed = offset.packedValue;
                    int defaultRange = TextRanges.DEFAULT;
                    // The high 32 bits of the packed offset hold the position, which offsetMapper
                    // converts before the cursor rectangle is looked up.
                    int transformed = offsetMapper.mapOffset((int)(packed >> 32));
                    TextLayout textLayout = layoutStateHolder.getLayout();
                    BoundsRect bounds;
                    // With no layout, the cursor falls back to an empty rectangle at the origin.
                    if (textLayout != null) {
                        bounds = textLayout.layout.getCursorRect(transformed);
                    } else {
                        bounds = new BoundsRect(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    // The stroke width is toPx(2) floored to whole pixels, with a minimum of 1;
                    // for example, toPx(2) = 5.5 gives 5.
                    float width = (float)Math.floor(drawer.toPx(2.0F));
                    if (width < 1.0F) {
                        width = 1.0F;
                    }
                    float left = bounds.left;
                    float halfWidth = width / 2.0F;
                    float x = left + halfWidth;
                    // x is the line's center, the left edge plus half the width, capped so the
                    // stroke stays inside the drawing width taken from the high bits of the packed
                    // size.
                    float maxX = Float.intBitsToFloat((int)(drawer.drawState.getSize() >> 32)) - halfWidth;
                    if (x > maxX) {
                        x = maxX;
                    }
                    // x is kept at least half the stroke width away from the left edge
                    float clampedX = halfWidth;
                    if (!(x < halfWidth)) {
                        clampedX = x;
                    }
                    float snappedX;
                    // Odd widths center on a half pixel and even widths on a whole pixel, so the
                    // stroke covers whole pixels: width 5 at 12.7 gives 12.5, spanning 10 to 15,
                    // and width 4 gives 13, spanning 11 to 15.
                    if ((int)width % 2 == 1) {
                        snappedX = (float)Math.floor(clampedX) + 0.5F;
                    } else {
                        snappedX = (float)Math.rint(clampedX);
                    }
                    float top = bounds.top;
                    // The points are packed like the position, x high and y low, which gives a
                    // vertical line at snappedX from the rectangle's top to its bottom.
                    long start = (long)Float.floatToRawIntBits(snappedX) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
                    float bottom = bounds.bottom;
                    DrawHelpers.drawLine(drawer, cursorBrush, start,
                            (long)Float.floatToRawIntBits(snappedX) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL,
                            width, alpha, 432);
                }
                return unit;
            }
        }
    }

    public QrScannerBindTask(Object first, Object second, Object third, Object fourth, Object fifth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
