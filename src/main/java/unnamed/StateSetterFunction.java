/*
 * Implements one-argument callbacks for many call sites with a single class: the switchingField
 * chosen at construction selects the case, and every case works on the same shared MutableFlag.
 * Most cases cast the argument to the type they expect. They then store it in the flag, pass it
 * with the flag to a top-level handler from the UI components, or treat the flag's current value
 * as a function or a number. Cases that store or forward return Unit.INSTANCE; delegating cases
 * return whatever the handler returns.
 */
package unnamed;

import android.view.View;

import flare.client.app.ui.MainActivity;
import flare.client.app.ui.components.FlareBottomNavKt;
import flare.client.app.ui.components.FlareComponentsKt;
import flare.client.app.ui.components.FlareSideNavKt;
import flare.client.app.ui.components.JsonEditorKt;
import flare.client.app.ui.components.SimpleEditorKt;
import flare.client.app.ui.components.dialogs.AppSelectionDialogKt;

public final class StateSetterFunction implements Function1 {
   public final MutableFlag state;
   public final int switchingField;

   /**
    * switchingField is fixed for the object's life; values outside 0 to 28 all take the default
    * branch.
    */
   public StateSetterFunction(MutableFlag state, int switchingField) {
      this.switchingField = switchingField;
      this.state = state;
   }

   public Object invoke(Object p0) {
      // An argument of the wrong type for the selected case fails with ClassCastException at its
      // cast, before the flag is written.
      switch (this.switchingField) {
         case 0:
            // Cases 0, 3 and 22 behave the same: the argument replaces the flag's value.
            this.state.setValue((AlignmentLinesOwner)p0);
            return Unit.INSTANCE;
         case 1: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return AppSelectionDialogKt.onAlignmentChanged(this.state, alignment);
         }
         case 2: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return AppSelectionDialogKt.onDialogAlignmentChanged(this.state, alignment);
         }
         case 3: {
            this.state.setValue((AlignmentLinesOwner)p0);
            return Unit.INSTANCE;
         }
         // The flag holds a function; the Float is passed to it and its result is dropped, unlike
         // case 23, which returns it.
         case 4: {
            Float it = (Float)p0;
            ((Function1)this.state.getValue()).invoke(it);
            return Unit.INSTANCE;
         }
         case 5: {
            Boolean visible = (Boolean)p0;
            return FlareBottomNavKt.onVisibilityChanged(this.state, visible);
         }
         case 6: {
            View view = (View)p0;
            return FlareComponentsKt.onViewCreated(this.state, view);
         }
         case 7: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return FlareComponentsKt.onAlignmentChanged(this.state, alignment);
         }
         case 8: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return FlareComponentsKt.onCardAlignmentChanged(this.state, alignment);
         }
         case 9: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return FlareComponentsKt.onRowAlignmentChanged(this.state, alignment);
         }
         case 10: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return FlareComponentsKt.onFieldAlignmentChanged(this.state, alignment);
         }
         case 11: {
            Boolean expanded = (Boolean)p0;
            return FlareSideNavKt.onExpandedChanged(this.state, expanded);
         }
         case 12: {
            BiasAlignment alignment = (BiasAlignment)p0;
            return JsonEditorKt.onFocusChanged(this.state, alignment);
         }
         case 13: {
            String value = (String)p0;
            return JsonEditorKt.updateFirstField(this.state, value);
         }
         case 14: {
            String value = (String)p0;
            return JsonEditorKt.updateSecondField(this.state, value);
         }
         // Copies the flag's numeric value onto the target as its weight, so a stored 0.5 gives
         // setWeight(0.5f); the target must be a WeightTargetImpl.
         case 15: {
            WeightTarget target = (WeightTarget)p0;
            int stability = MainActivity.REQUEST_CODE;
            ((WeightTargetImpl)target).setWeight(((Number)this.state.getValue()).floatValue());
            return Unit.INSTANCE;
         }
         // Cases 16 to 20 are identical: the String becomes the flag's new value.
         case 16: {
            String value = (String)p0;
            int stability = MainActivity.REQUEST_CODE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 17: {
            String value = (String)p0;
            int stability = MainActivity.REQUEST_CODE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 18: {
            String value = (String)p0;
            int stability = MainActivity.REQUEST_CODE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 19: {
            String value = (String)p0;
            int stability = MainActivity.REQUEST_CODE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 20: {
            String value = (String)p0;
            int stability = MainActivity.REQUEST_CODE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
         case 21: {
            BiasAlignment alignment = (BiasAlignment)p0;
            // The flag receives the alignment's resolved value, not the alignment itself.
            this.state.setValue(((BiasAlignmentImpl)alignment).resolve());
            return Unit.INSTANCE;
         }
         case 22:
            this.state.setValue((AlignmentLinesOwner)p0);
            return Unit.INSTANCE;
         case 23: {
            Float it = (Float)p0;
            // The function's result is narrowed to float and boxed as a Float for the Object
            // return, so an Integer 3 result becomes 3.0f.
            return ((Number)((Function1)this.state.getValue()).invoke(it)).floatValue();
         }
         case 24:
            this.state.setValue((EditorValue)p0);
            return Unit.INSTANCE;
         case 25:
            return SimpleEditorKt.onTextChanged(this.state, (String)p0);
         case 26:
            return SimpleEditorKt.onValueChanged(this.state, (String)p0);
         case 27:
            return SimpleEditorKt.onQueryChanged(this.state, (String)p0);
         case 28:
            return SimpleEditorKt.onCheckedChanged(this.state, (Boolean)p0);
         // Reached for 29 and for every other unmatched value, including negatives.
         default:
            return SimpleEditorKt.onInputChanged(this.state, (String)p0);
      }
   }
}
