package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A row tap in the split-tunnelling app list: adds or removes the app's package in the selection. */
public final class ToggleSelectionAction implements Function0<Unit> {
    public final boolean selected;
    public final SnapshotStateList<String> selection;
    public final AppInfo item;

    public ToggleSelectionAction(boolean selected, SnapshotStateList<String> selection, AppInfo item) {
        this.selected = selected;
        this.selection = selection;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        // The selected flag is captured when the row was drawn, so a tap removes the package if it
        // was in the selection and adds it otherwise.
        if (this.selected) {
            this.selection.remove(this.item.packageName);
        } else {
            this.selection.add(this.item.packageName);
        }
        return Unit.INSTANCE;
    }
}
