/*
 * Holds the views, buttons, adapter and style resources for an alert dialog tied to a host dialog
 * and its window. The constructor reads layout resource ids and a title flag from the theme's
 * alertDialogStyle attributes. It keeps the host only through a weak reference in a DialogRef,
 * then requests a window feature on the host's delegate. replaceViewOrInflate chooses one of two
 * candidate views as a container and inflates it when it is a ViewStub.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import flare.client.app.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController {
    public CharSequence title;
    public AlertController$RecycleListView listView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public NestedScrollView scrollView;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View customTitleView;
    public ListAdapter adapter;
    /**
     * Starts at -1, which lies outside every valid adapter position.
     */
    public int checkedItem = -1;
    public final ButtonHandler handler = new ButtonHandler(this, 1);
    public final Context context;
    public final DialogHost dialog;
    public final Window window;
    public final DialogRef dialogRef;
    public final int titleResId;
    public final int messageResId;
    public final int buttonResId;
    public final int iconResId;
    public final boolean showTitle;

    public AlertDialogController(Context context, DialogHost dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        dialogRef = new DialogRef();
        dialogRef.dialogReference = new WeakReference<>(dialog);
        // With a null attribute set, values come only from the theme's alertDialogStyle and its
        // defaults; the indices below are positions within Attrs.alertDialog.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, Attrs.alertDialog, R.attr.alertDialogStyle, 0);
        this.titleResId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        // The results of these reads are discarded; only the values assigned to fields are kept.
        typedArrayObtainStyledAttributes.getResourceId(2, 0);
        this.messageResId = typedArrayObtainStyledAttributes.getResourceId(4, 0);
        typedArrayObtainStyledAttributes.getResourceId(5, 0);
        this.buttonResId = typedArrayObtainStyledAttributes.getResourceId(7, 0);
        this.iconResId = typedArrayObtainStyledAttributes.getResourceId(3, 0);
        this.showTitle = typedArrayObtainStyledAttributes.getBoolean(6, true);
        typedArrayObtainStyledAttributes.getDimensionPixelSize(1, 0);
        // recycle returns the array to the system, so it must come after the last read.
        typedArrayObtainStyledAttributes.recycle();
        dialog.getDelegate().requestFeature(1);
    }

    /**
     * Prefers the first view and detaches the second from its parent, so only one of the two stays
     * in the hierarchy; if the first is null, the second is used. The chosen view is inflated when
     * it is a ViewStub and then cast to ViewGroup, so any other view type throws
     * ClassCastException. When both are null, the result is null.
     */
    public static ViewGroup replaceViewOrInflate(View view, View view2) {
        if (view == null) {
            return (ViewGroup) (view2 instanceof ViewStub ? ((ViewStub) view2).inflate() : view2);
        }
        if (view2 != null) {
            ViewParent parent = view2.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view2);
            }
        }
        return (ViewGroup) (view instanceof ViewStub ? ((ViewStub) view).inflate() : view);
    }
}
