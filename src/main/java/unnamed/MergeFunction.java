/*
 * Shared singleton two-argument functions that merge Compose semantics values or order semantics
 * nodes. The static initializer builds each instance once, with arity 2 and a distinct kind, and
 * invoke switches on that kind. Kinds 0, 2, 3 and 4 return the first argument. Kind 1 concatenates
 * lists, kind 5 fills each missing part of the first accessibility action from the second, kind 6
 * returns the first non-null argument, and the last kind compares traversal indexes.
 */
package unnamed;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

// Two-argument merge and compare functions; kind selects the variant.
public final class MergeFunction extends Lambda implements Function2 {
    /**
     * Kind 0; it behaves the same as stringFirst, which is kind 3.
     */
    public static final MergeFunction firstString;
    public static final MergeFunction listConcat;
    public static final MergeFunction floatFirst;
    public static final MergeFunction stringFirst;
    public static final MergeFunction boolFirst;
    public static final MergeFunction textMerge;
    public static final MergeFunction nullableCoalesce;
    public static final MergeFunction floatCompare;
    public final int kind;

    static {
        // Arity 2 goes to Lambda; the second argument is the kind, 0 through 7 in declaration
        // order.
        MergeFunction mergeFunction = new MergeFunction(2, 0);
        firstString = mergeFunction;
        MergeFunction mergeFunction2 = new MergeFunction(2, 1);
        listConcat = mergeFunction2;
        MergeFunction mergeFunction3 = new MergeFunction(2, 2);
        floatFirst = mergeFunction3;
        MergeFunction mergeFunction4 = new MergeFunction(2, 3);
        stringFirst = mergeFunction4;
        MergeFunction mergeFunction5 = new MergeFunction(2, 4);
        boolFirst = mergeFunction5;
        MergeFunction mergeFunction6 = new MergeFunction(2, 5);
        textMerge = mergeFunction6;
        MergeFunction mergeFunction7 = new MergeFunction(2, 6);
        nullableCoalesce = mergeFunction7;
        MergeFunction mergeFunction8 = new MergeFunction(2, 7);
        floatCompare = mergeFunction8;
    }

    public MergeFunction(int arity, int i) {
        super(arity);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String string = (String) obj;
                String string2 = (String) obj2;
                // The second string is ignored, and the first is returned even if it is null.
                return string;
            case 1:
                List result;
                List list = (List) obj;
                List list2 = (List) obj2;
                // A null first list returns the second list itself; otherwise a new ArrayList
                // holds the first list then the second, so [a] and [b, c] give [a, b, c] and both
                // inputs stay unchanged.
                if (list != null) {
                    ArrayList arrayList = new ArrayList(list);
                    arrayList.addAll(list2);
                    result = arrayList;
                } else {
                    result = list2;
                }
                return result;
            case 2:
                Float firstFloat = (Float) obj;
                ((Number) obj2).floatValue();
                return firstFloat;
            case 3:
                String string3 = (String) obj;
                String string4 = (String) obj2;
                return string3;
            case 4:
                Boolean bl = (Boolean) obj;
                ((Boolean) obj2).booleanValue();
                return bl;
            case 5:
                AccessibilityAction firstAction = (AccessibilityAction) obj;
                AccessibilityAction secondAction = (AccessibilityAction) obj2;
                String label;
                // Label and action are resolved separately, each from the first action when it has
                // one and otherwise from the second. A first action with a label but no action
                // keeps its label and takes the second's action.
                if (firstAction == null || (label = firstAction.getLabel()) == null) {
                    label = secondAction.getLabel();
                }
                Function action;
                if (firstAction == null || (action = firstAction.getAction()) == null) {
                    action = secondAction.getAction();
                }
                return new AccessibilityAction(label, action);
            case 6:
                // Returns the first argument if it is non-null, else the second, which may itself
                // be null.
                return obj != null ? obj : obj2;
            default:
                // Orders two nodes by the traversal-index property in their unmerged configs and
                // treats a missing index as 0; for example 2.0 against an absent index gives
                // Float.compare(2.0, 0.0) = 1.
                SemanticsNode firstNode = (SemanticsNode) obj;
                SemanticsNode secondNode = (SemanticsNode) obj2;
                // Boxed as a Float so it can stand in for a missing property value.
                Object fallback = 0.0F;
                SemanticsConfiguration config = firstNode.getUnmergedConfig$ui();
                SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getTraversalIndex();
                Object firstValue = config.getProps$ui().get(key);
                float firstOrder = ((Number) (firstValue == null ? fallback : firstValue)).floatValue();
                Object secondValue = secondNode.getUnmergedConfig$ui().getProps$ui().get(key);
                return Float.compare(firstOrder, ((Number) (secondValue != null ? secondValue : fallback)).floatValue());
        }
    }
}
