package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** A result callback that drops its result. */
public final class IgnoredResultCallback implements ActivityResultCallback<Object> {
    /**
     * Success and cancel outcomes alike are discarded with no side effect.
     */
    @Override
    public final void onActivityResult(Object result) {
    }
}
