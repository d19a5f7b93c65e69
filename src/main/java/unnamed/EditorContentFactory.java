/*
 * Composable slot lambda that forwards a captured label and hint, together with the content,
 * composer and change flags Compose supplies, to one of two section composables. kind 0 selects
 * the labeled section, and any other value selects the editor section.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import flare.client.app.ui.components.FlareComponentsKt;
import flare.client.app.ui.components.SimpleEditorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EditorContentFactory implements Function3 {
    public final int kind;
    public final String label;
    public final String hint;

    /**
     * Arguments arrive as label, hint, then kind.
     */
    public EditorContentFactory(String str, String str2, int i) {
        this.kind = i;
        this.label = str;
        this.hint = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Function2 function2 = (Function2) obj;
        Composer composer = (Composer) obj2;
        // The third argument is Compose's changed bitmask, passed on unchanged to the callee.
        int changed = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                FlareComponentsKt.labeledSection(this.label, this.hint, function2, composer, changed);
                return Unit.INSTANCE;
            default:
                SimpleEditorKt.editorSection(this.label, this.hint, function2, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
