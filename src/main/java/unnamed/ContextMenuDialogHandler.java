/*
 * Connects an Android dialog that lists a menu to the menu model behind it. The same object is the
 * dialog's key, click and dismiss listener and the menu's close callback. A click becomes an item
 * action through the adapter, a dismissal tells the adapter that all menus are closing, and
 * closing this menu, or all menus, dismisses the dialog. menu and adapter must be set before the
 * dialog sends events, because onClick, onDismiss and onKey use them without null checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class ContextMenuDialogHandler implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCallback {
    /**
     * May be null only for onCloseMenu, which checks it; the menu and back key paths in onKey use
     * it directly.
     */
    public MenuDialog dialog;
    public SubMenuModel menu;
    public ListMenuHandler adapter;

    @Override // unnamed.MenuCallback
    public final boolean onOpenSubMenu(MenuModel menuModel) {
        // Returning false declines to open submenus from this dialog.
        return false;
    }

    @Override // unnamed.MenuCallback
    public final void onCloseMenu(MenuModel menuModel, boolean allMenusClosing) {
        // Dismisses only when every menu is closing or the closing model is this dialog's own
        // menu; a submenu closing on its own leaves the dialog up.
        if (allMenusClosing || menuModel == this.menu) {
            MenuDialog menuDialog = this.dialog;
            if (menuDialog != null) {
                menuDialog.dismiss();
            }
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuModel menuModel = this.menu;
        ListMenuHandler handler = this.adapter;
        // The adapter is created on the first click and kept on the handler, so later clicks reuse
        // it; the clicked position i indexes into it.
        if (handler.adapter == null) {
            handler.adapter = new MenuItemAdapter(handler);
        }
        // Runs the action of the item at the clicked position, with a null view and flags 0.
        menuModel.performItemAction(handler.adapter.getItem(i), null, 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Always reports a full close (true) to the adapter, whatever caused the dismissal.
        this.adapter.onCloseMenu(this.menu, true);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        KeyEvent.DispatcherState keyDispatcherState;
        KeyEvent.DispatcherState keyDispatcherState2;
        MenuModel menuModel = this.menu;
        // Menu or back key: track the press and close the menu on release.
        if (i == 82 || i == 4) {
            // Only the first down event (action 0, repeat count 0) starts tracking on the decor
            // view's dispatcher state; repeated down events fall through to shortcut handling.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                MenuDialog menuDialog = this.dialog;
                Window window = menuDialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null && (keyDispatcherState2 = decorView.getKeyDispatcherState()) != null) {
                        keyDispatcherState2.startTracking(keyEvent, this);
                        return true;
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                MenuDialog menuDialog2 = this.dialog;
                Window window2 = menuDialog2.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null && (keyDispatcherState = decorView2.getKeyDispatcherState()) != null && keyDispatcherState.isTracking(keyEvent)) {
                        // Closes the whole menu model first, then dismisses the dialog that
                        // delivered the key.
                        menuModel.close(true);
                        dialogInterface.dismiss();
                        return true;
                    }
                }
            }
        }
        // Any other key, or a menu or back event that could not be tracked, is offered to the menu
        // as a shortcut; the boolean tells the dialog whether the key was consumed.
        return menuModel.performShortcut(i, keyEvent, 0);
    }
}
