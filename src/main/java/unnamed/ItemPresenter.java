/*
 * Contract for a presenter of MenuBuilder items. It covers binding to a context and container,
 * refresh, item flagging, expanding and collapsing one item, opening a sub-container, closing the
 * container and registering a callback.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface ItemPresenter {
    void closeContainer(MenuBuilder container, boolean allClosing);

    boolean openSubContainer(SubMenuBuilder subContainer);

    boolean flagItems();

    boolean collapseItem(MenuItemImpl item);

    void setCallback(MenuPresenter.Callback callback);

    boolean expandItem(MenuItemImpl item);

    void refresh();

    void init(Context context, MenuBuilder container);
}
