/*
 * Popup contract: showing state, dismissal, update and its backing ListView.
 */
package unnamed;

import android.widget.ListView;

public interface DismissablePopup {

    boolean isShowing();

    void dismiss();

    void update();

    ListView getPositionProvider();
}
