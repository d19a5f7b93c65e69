/*
 * Marks the given options as allowing background activity starts for a PendingIntent sender, and
 * returns the options so the call can be chained.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class BackgroundActivityOptions {

    public static ActivityOptions withBackgroundStartMode(ActivityOptions activityOptions) {
        return activityOptions
                .setPendingIntentBackgroundActivityStartMode(
                        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
