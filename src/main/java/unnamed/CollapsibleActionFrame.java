/*
 * Wraps a view in a FrameLayout and adds it as a child, keeping it cast to CollapsibleActionView
 * in actionView; a view of any other type makes the constructor throw ClassCastException.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionFrame extends FrameLayout implements CollapsibleActionHost {
    public final CollapsibleActionView actionView;

    public CollapsibleActionFrame(View view) {
        super(view.getContext());
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }
}
