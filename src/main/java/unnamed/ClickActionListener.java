/*
 * One click listener class serves three kinds of target, chosen by kind. Kind 0 passes the click
 * to a PlainDialogManager. Kind 1 posts message 1, carrying the dialog, through the controller's
 * dialogRef. Any other kind collapses the toolbar's expanded action view. The target is cast
 * according to kind, so pairing a kind with the wrong target type throws ClassCastException when
 * the view is clicked.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ExpandableMenuItem lastExpandedMenuItem = null;
        switch (kind) {
            case 0: {
                PlainDialogManager manager = (PlainDialogManager) target;
                manager.handleClick();
                break;
            }
            case 1: {
                AlertDialogController dialog = (AlertDialogController) target;
                Message msg = dialog.dialogRef.obtainMessage(1,
                        dialog.dialog);
                msg.sendToTarget();
                break;
            }
            default: {
                Toolbar toolbar = (Toolbar) target;
                ToolbarMenuPresenter presenter = toolbar.Q;
                // A toolbar with no menu presenter, or with nothing expanded, turns the click into
                // a no-op.
                if (presenter == null) {
                    lastExpandedMenuItem = null;
                } else {
                    lastExpandedMenuItem = presenter.expandedItem;
                }
                if (lastExpandedMenuItem != null) {
                    lastExpandedMenuItem.collapseActionView();
                }
                break;
            }
        }
    }
}
