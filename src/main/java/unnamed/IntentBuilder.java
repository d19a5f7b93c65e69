package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    /**
     * Builds the result from whatever URI, flags and extras were set before.
     */
    IntentResult build();

    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
