/*
 * Menu presenter that lets a Toolbar show one menu item's action view in place of its usual
 * children. expandItemActionView moves toolbar.h and the item's action view into the toolbar,
 * parks every other child except toolbar.a in toolbar.H, and marks the item expanded.
 * collapseItemActionView undoes this, re-adding the parked views and clearing expandedItem.
 * initForMenu and release read expandedItem to collapse an item that should no longer stay
 * expanded.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MediaCallbacks {
    public MenuBuilder menu;
    public final Toolbar toolbar;
    public MenuItemImpl expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        MenuBuilder oldMenu = this.menu;
        if (oldMenu != null && this.expandedItem != null) {
            // An item still expanded on the previous menu is collapsed through that menu before
            // the new menu is stored.
            oldMenu.collapseItemActionView(this.expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public final void release() {
        // Collapses the expanded item only when there is no menu or the item is no longer among
        // the menu's items, compared by identity; if the item is still present nothing changes.
        boolean hasExpanded = false;
        if (this.expandedItem != null) {
            MenuBuilder menu = this.menu;
            if (menu != null) {
                int l = menu.items.size();
                var i = 0;

                while (true) {
                    if (i >= l) {
                        break;
                    }

                    if (this.menu.getItem(i) == this.expandedItem) {
                        hasExpanded = true;
                        break;
                    }

                    i += 1;
                }

                if (!hasExpanded) {
                    this.collapseItemActionView(this.expandedItem);
                }
            } else {
                this.collapseItemActionView(this.expandedItem);
            }
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder p1) {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItem) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        // Reparents toolbar.h into the toolbar, first removing it from any other ViewGroup,
        // because a view can have only one parent and addView fails otherwise.
        ViewParent parent1 = toolbar.h.getParent();
        if (parent1 != toolbar) {
            if (parent1 instanceof ViewGroup) {
                ((ViewGroup) parent1).removeView(toolbar.h);
            }
            toolbar.addView(toolbar.h);
        }
        View actionView = menuItem.getActionView();
        toolbar.j = actionView;
        this.expandedItem = menuItem;
        ViewParent parent;
        if ((parent = actionView.getParent()) != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.j);
            }
            ToolbarLayoutParams lp = Toolbar.i();
            // Layout type 2 marks the action view so the loop below keeps it, and gravity is
            // 8388611 ORed with toolbar.p masked by 112.
            lp.gravity = 8388611 | (toolbar.p & 112);
            lp.type = 2;
            toolbar.j.setLayoutParams(lp);
            toolbar.addView(toolbar.j);
        }

        // Walks backwards so removeViewAt does not shift indexes still to be visited; each child
        // that is not type 2 and is not toolbar.a is removed and parked in toolbar.H.
        for (int index = toolbar.getChildCount() - 1; index >= 0; --index) {
            View child = toolbar.getChildAt(index);
            if (((ToolbarLayoutParams) child.getLayoutParams()).type != 2 && child != toolbar.a) {
                toolbar.removeViewAt(index);
                toolbar.H.add(child);
            }
        }

        toolbar.requestLayout();
        menuItem.actionViewExpanded = true;
        menuItem.menu.onItemsChanged(false);
        View expandedActionView;
        if ((expandedActionView = toolbar.j) instanceof ActionViewHost) {
            ((CollapsibleActionFrame) (ActionViewHost) expandedActionView).wrappedView.onActionViewExpanded();
        }
        toolbar.v();

        // Always reports the expansion as handled.
        return true;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl p1) {
        Toolbar toolbar = this.toolbar;
        View droppedView;
        if ((droppedView = toolbar.j) instanceof ActionViewHost) {
            ((CollapsibleActionFrame) (ActionViewHost) droppedView).wrappedView.onActionViewCollapsed();
        }
        // Removes both views added during expansion and clears j before the parked views return.
        toolbar.removeView(toolbar.j);
        toolbar.removeView(toolbar.h);
        toolbar.j = null;
        ArrayList hiddenViews = toolbar.H;
        // Expansion parks children from the highest index down, so reading H from its end restores
        // their original order: children A, B, C are parked as C, B, A and re-added as A, B, C.
        for (var index = hiddenViews.size() - 1; index >= 0; --index) {
            View view = (View) hiddenViews.get(index);
            toolbar.addView(view);
        }

        // Emptied so that a later expansion starts from an empty parking list.
        hiddenViews.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        // The flags are reset on the item passed in, while expandedItem has already been cleared
        // whichever item that is.
        p1.actionViewExpanded = false;
        p1.menu.onItemsChanged(false);
        toolbar.v();

        return true;
    }

    @Override
    public final void onStateChanged(MenuBuilder menu, boolean allMenusAreClosing) {
        // NOOP
    }
}
