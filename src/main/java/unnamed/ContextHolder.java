/*
 * Provides a getter for a Context and a setter for an application Context.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder {
	Context getContext();
	void setApplicationContext(Context applicationContext);
}
