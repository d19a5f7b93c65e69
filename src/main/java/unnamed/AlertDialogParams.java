/*
 * A mutable set of dialog settings. The themed context and its LayoutInflater are fixed at
 * construction. The adapter, listeners, title, icon, custom view and cancelable flag are filled in
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertDialogParams {

    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public boolean cancelable;
    public CharSequence title;
    public DialogInterface.OnKeyListener message;
    public Drawable icon;
    /**
     * Starts at -1, which is below any valid list position.
     */
    public int checkedItem = -1;
    public View customView;

    public AlertDialogParams(ContextThemeWrapper context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
