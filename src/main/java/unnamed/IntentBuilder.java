/*
 * Builder contract that collects a URI, flags and extras and then produces a ContentInfoCompat.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    ContentInfoCompat build();

    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
