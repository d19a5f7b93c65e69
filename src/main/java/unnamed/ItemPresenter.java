package unnamed;

import android.content.Context;

/**
 * A presenter that shows a container's items and handles opening, expanding and collapsing them.
 */
public interface ItemPresenter {
    void closeContainer(ItemContainer container, boolean allClosing);

    boolean openSubContainer(SubContainer subContainer);

    boolean flagItems();

    boolean collapseItem(ContainerItem item);

    void setCallback(PresenterCallback callback);

    boolean expandItem(ContainerItem item);

    void refresh();

    void init(Context context, ItemContainer container);
}
