/*
 * An edit command with no fields that commits the buffer's pending composition; any two instances
 * are equal.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;
import kotlin.jvm.internal.Reflection;

public final class FinishComposingTextCommand implements EditCommand {
    public boolean equals(Object other) {
        if (other instanceof FinishComposingTextCommand)
            return true;
        return false;
    }

    public int hashCode() {
        // The hash comes from the Kotlin class, which matches the type-only equals.
        return Reflection.getOrCreateKotlinClass(this.getClass()).hashCode();
    }

    public String toString() {
        return "FinishComposingTextCommand()";
    }

    @Override
    public final void applyTo(EditingBuffer editingBuffer) {
        editingBuffer.commitComposition$ui_text();
    }
}
