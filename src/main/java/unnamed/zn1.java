/*
 * Base for a popup that lists menu items. Subclasses supply the anchor view, the menu, boolean and
 * int settings and a dismiss listener through the abstract setters, while this class measures the
 * widest item view and sends item clicks back to the menu. Methods e and h return false and k does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class zn1 implements DismissablePopup, MediaCallbacks, AdapterView.OnItemClickListener {
    public Rect a;

    public abstract void l(qn1 menu);

    /**
     * Item events are never handled here; e and h both return false.
     */
    @Override
    public final boolean e(un1 item) {
        return false;
    }

    public abstract void n(View anchor);

    public abstract void o(boolean value);

    public abstract void p(int value);

    public abstract void q(int value);

    public abstract void r(PopupWindow.OnDismissListener listener);

    public abstract void s(boolean value);

    public abstract void t(int value);

    // widest measured item view, capped at maxWidth
    public static int m(ListAdapter listAdapter, Context context, int maxWidth) {
        // Both specs have mode 0, which is UNSPECIFIED, so each item is measured at its natural
        // width.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int widest = 0;
        int currentViewType = 0;
        FrameLayout frameLayout = null;
        View view = null;
        for (int index = 0; index < count; index++) {
            int itemViewType = listAdapter.getItemViewType(index);
            // A recycled view is reused only while the view type stays the same; a change of type
            // drops it, so the adapter is never handed a view of another type.
            if (itemViewType != currentViewType) {
                view = null;
                currentViewType = itemViewType;
            }
            // One FrameLayout is created lazily and serves as the parent for every getView call;
            // an empty adapter creates none and returns 0.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(index, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            // Stops early once an item reaches maxWidth: with maxWidth 300, an item of 320 returns
            // 300 without measuring the rest.
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widest) {
                widest = measuredWidth;
            }
        }
        return widest;
    }

    @Override
    public final boolean h(un1 item) {
        return false;
    }

    /**
     * Nothing needs setting up when a menu is attached.
     */
    @Override
    public final void k(Context context, qn1 menu) {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // Unwraps a HeaderViewListAdapter to reach the nn1 adapter, while position i still indexes
        // the outer adapter in getItem.
        nn1 menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (nn1) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (nn1) listAdapter;
        // Passes 4 as the flag when this popup is an nt and 0 otherwise.
        menuAdapter.a.q((MenuItem) listAdapter.getItem(i), this, !(this instanceof nt) ? 0 : 4);
    }
}
