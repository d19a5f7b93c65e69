/*
 * Edit command that moves a buffer's selection to a stored range, clamped to the text and ordered
 * with the smaller index first. Equality and hashing use start and end.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;
import kotlin.ranges.RangesKt;

public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void applyTo(EditingBuffer buffer) {
        int i = this.start;
        int length = buffer.getLength$ui_text();
        // Both ends are clamped to 0..length. For example, with length 5, start 8 and end 2 become
        // selStart 5 and selEnd 2, and the else branch sets the selection (2, 5).
        int selStart = RangesKt.coerceIn(i, 0, length);
        int i2 = this.end;
        int length2 = buffer.getLength$ui_text();
        int selEnd = RangesKt.coerceIn(i2, 0, length2);
        // Equal ends take the else branch, which yields the same collapsed selection.
        if (selStart < selEnd) {
            buffer.setSelection$ui_text(selStart, selEnd);
        } else {
            buffer.setSelection$ui_text(selEnd, selStart);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand commandObj = (SetSelectionCommand) other;
        
        if (this.start != commandObj.start) {
            return false;
        }
        
        if (this.end != commandObj.end) {
            return false;
        }
        
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, start 2 and end 5 hash to 5 + 62 = 67.
        return this.end + (this.start * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return TextUtilsKt2.finish(sb, this.end, ')');
    }
}
