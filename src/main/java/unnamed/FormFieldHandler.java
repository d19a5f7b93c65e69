/*
 * Implements one ActionCallback whose behavior is picked by mode, and each branch acts on the
 * owner's field state. Mode 0 applies an autofill value, 1 reports the current layout input, 2
 * sets text directly, and any other mode inserts a pending edit. An insert goes through the input
 * session's edit processor when a session exists. Otherwise the text is spliced locally and
 * reported through onValueChange.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class FormFieldHandler implements ActionCallback {
    public final int mode;
    public final FormFieldOwner owner;

    /**
     * Fixes mode at 3, the insert branch; marker is not stored.
     */
    public FormFieldHandler(FormFieldOwner formFieldOwner, SelectionHandleMarker marker) {
        this.mode = 3;
        this.owner = formFieldOwner;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke(Object obj) {
        int mode = this.mode;
        CharSequence sequence = null;
        boolean z = true;
        FormFieldOwner owner = this.owner;
        switch (mode) {
            case 0: {
                AutofillEvent autofillEvent = (AutofillEvent) obj;
                // Both flags are raised before the text is applied. A non-text autofill value
                // leaves sequence null, and that null is what applyText receives.
                StateCell justAutofilled = owner.state.justAutofilled;
                Boolean result = Boolean.TRUE;
                justAutofilled.setValue(result);
                owner.state.autofillHighlight.setValue(result);
                FieldState fieldState = owner.state;
                AutofillValue value = autofillEvent.value;
                if (value.isText()) {
                    sequence = value.getTextValue();
                }
                FormFieldOwner.applyText(fieldState, (String) sequence, owner.enabled);
                return result;
            }
            case 1: {
                List list = (List) obj;
                // Returns false and leaves the list unchanged when there is no layout result yet.
                if (owner.state.getLayoutResult() != null) {
                    LayoutResult layoutResult = owner.state.getLayoutResult();
                    list.add(layoutResult.layoutInput);
                } else {
                    z = false;
                }
                return z;
            }
            case 2: {
                PendingEdit pendingEdit = (PendingEdit) obj;
                FormFieldOwner.applyText(owner.state, pendingEdit.text, owner.enabled);
                return Boolean.TRUE;
            }
            default: {
                PendingEdit pendingEdit2 = (PendingEdit) obj;
                // A disabled owner rejects the edit and returns false without touching the text.
                if (!owner.enabled) {
                    z = false;
                } else {
                    InputSession session = owner.state.session;
                    if (session != null) {
                        // The finish-composing command is listed before the replace command. The
                        // processor's result goes to the session first and then to onValueChange.
                        List list = CollectionsKt.F(new EditCommand[]{new FinishComposingTextCommand(), new ReplaceCommand(pendingEdit2, 1)});
                        FieldState fieldState = owner.state;
                        EditProcessor processor = fieldState.processor;
                        ValueCallback onValueChange = fieldState.onValueChange;
                        TextFieldValue textFieldValue = processor.apply(list);
                        session.update(null, textFieldValue);
                        onValueChange.invoke(textFieldValue);
                    } else {
                        TextFieldValue textFieldValue2 = owner.textValue;
                        CharSequence charSequence = textFieldValue2.a.b;
                        long j = textFieldValue2.b;
                        // The selection is packed in one long, with start in the high 32 bits and
                        // end in the low 32. With text "hello", start 1 and end 3, the kept parts
                        // are "h" and "lo", and the edit goes between them.
                        int i = (int) (j >> 32);
                        int i2 = (int) (j & 4294967295L);
                        if (i2 >= i) {
                            StringBuilder sb = new StringBuilder();
                            sequence = sb;
                            sb.append(charSequence, 0, i);
                            sb.append(pendingEdit2);
                            sb.append(charSequence, i2, charSequence.length());
                        } else {
                            // A selection whose end lies before its start is handed to
                            // Errors.illegalArgument instead of being spliced.
                            Errors.illegalArgument("End index (", i2, ") is less than start index (", i, ").");
                        }
                        String text = sequence.toString();
                        int i3 = (int) (owner.textValue.b >> 32);
                        // The cursor collapses to just after the inserted text: with start 1 and
                        // an edit text of length 2, it lands at 3.
                        int cursor = pendingEdit2.text.length() + i3;
                        long range = RangePacking.pack(cursor, cursor);
                        owner.state.onValueChange.invoke(new TextFieldValue(text, 4, range));
                    }
                }
                return z;
            }
        }
    }

    public FormFieldHandler(FormFieldOwner formFieldOwner, int i) {
        this.mode = i;
        this.owner = formFieldOwner;
    }
}
