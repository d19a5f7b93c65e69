/*
 * Lets a modifier behave as a single element: all tests only this object, and foldIn applies the
 * operation once, to the initial value and this.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface xo1 extends Modifier {
    @Override
    default boolean all(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    @Override
    default Object foldIn(Object operation, Function2 function2) {
        return function2.invoke(operation, this);
    }
}
