package unnamed;

import android.util.Log;
import android.view.View;

/**
 * Observer that takes the dialog fragment's root view and installs it as the content of the
 * fragment's Dialog whenever a non-null value arrives, but only while the fragment is shown as a
 * dialog.
 */
public final class DialogContentSetter implements ValueObserver {
    public final androidx.fragment.app.DialogFragment dialogFragment;

    public DialogContentSetter(androidx.fragment.app.DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast does not change the value, so any null value is ignored and nothing is
        // installed.
        if (((ListHost) obj) != null) {
            androidx.fragment.app.DialogFragment dialogFragment = this.dialogFragment;
            if (dialogFragment.mShowsDialog) {
                View requireView = dialogFragment.requireView();
                // The root view must not already have a parent. A view attached to a container
                // goes to Logger.fail instead.
                if (requireView.getParent() == null) {
                    // If the fragment has no Dialog yet, the call does nothing and returns without
                    // logging.
                    if (dialogFragment.mDialog != null) {
                        // Level 3 is Log.DEBUG, so the message is written only when debug logging
                        // is enabled for the fragment manager.
                        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(3)) {
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + String.valueOf(dialogFragment.mDialog));
                        }
                        dialogFragment.mDialog.setContentView(requireView);
                        return;
                    }
                } else {
                    Logger.fail("DialogFragment can not be attached to a container view");
                }
            }
        }
    }
}
