/*
 * Routes one of three editor composables through a single three-argument function. lambdaIndex
 * picks editorContent, primaryPaneContent or secondaryPaneContent from SimpleEditorKt. Each
 * receives the same captured value, HazeState and four ur1 states, plus the receiver, composer and
 * change flags from the call.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.ui.components.SimpleEditorKt;

public final class SimpleEditorLambda implements jw0 {
    public final int lambdaIndex;
    public final long value;
    public final HazeState hazeState;
    public final ur1 firstState;
    public final ur1 secondState;
    public final ur1 thirdState;
    public final ur1 fourthState;

    public SimpleEditorLambda(long value, HazeState hazeState, ur1 firstState, ur1 secondState, ur1 thirdState, ur1 fourthState, int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
        this.value = value;
        this.hazeState = hazeState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Index 0 expects an nw receiver and index 1 a ud receiver. Any other index falls through
        // to secondaryPaneContent, also with a ud receiver, so a wrong receiver type fails with
        // ClassCastException.
        switch (this.lambdaIndex) {
            case 0:
                nw receiver = (nw) obj;
                j00 composer = (j00) obj2;
                // Unboxing obj3 throws NullPointerException if a null arrives.
                int changed = (Integer) obj3;
                return SimpleEditorKt.editorContent(value, hazeState, firstState, secondState, thirdState, fourthState, receiver, composer, changed);
            case 1:
                ud receiver2 = (ud) obj;
                j00 composer2 = (j00) obj2;
                int changed2 = (Integer) obj3;
                return SimpleEditorKt.primaryPaneContent(value, hazeState, firstState, secondState, thirdState, fourthState, receiver2, composer2, changed2);
            default:
                ud receiver3 = (ud) obj;
                j00 composer3 = (j00) obj2;
                int changed3 = (Integer) obj3;
                return SimpleEditorKt.secondaryPaneContent(value, hazeState, firstState, secondState, thirdState, fourthState, receiver3, composer3, changed3);
        }
    }
}
