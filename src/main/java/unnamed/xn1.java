/*
 * Forwards menu item expand and collapse events to another listener. Each MenuItem is first passed
 * through the wrapper's g method, and the listener's answer is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class xn1 implements MenuItem.OnActionExpandListener {
    public final yn1 b;
    public final MenuItem.OnActionExpandListener a;

    public xn1(yn1 wrapper, MenuItem.OnActionExpandListener onActionExpandListener) {
        this.b = wrapper;
        this.a = onActionExpandListener;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return this.a.onMenuItemActionCollapse(this.b.g(menuItem));
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return this.a.onMenuItemActionExpand(this.b.g(menuItem));
    }
}
