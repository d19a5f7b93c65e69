/*
 * Passes visibility changes of an action provider to the menu that owns the attached item, by
 * flagging the menu's visible item list stale and calling onItemsChanged(true).
 */
package unnamed;

import android.view.ActionProvider;

/**
 * A {@link ActionProvider.VisibilityListener} that responds to changes in the
 * visibility of the action provider.
 */
public final class ActionProviderVisibilityListener
        implements ActionProvider.VisibilityListener {

    public final ActionProvider provider;
    public MenuItemHolder menuItemHolder;

    public ActionProviderVisibilityListener(MenuItemWrapper owner, ActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        MenuItemHolder holder = menuItemHolder;
        // Until something assigns menuItemHolder, visibility changes are ignored.
        if (holder != null) {
            MenuModel menu = ((MenuEntry) holder.item).menu;
            menu.visibleItemsStale = true;
            menu.onItemsChanged(true);
        }
    }
}
