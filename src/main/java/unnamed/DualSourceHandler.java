/*
 * Stores the same host as both primary and secondary, together with a fresh ChildManager and a
 * Handler.
 */
package unnamed;

import android.os.Handler;

public abstract class DualSourceHandler extends HostContainer {
	public final HostActivity primary;
	public final HostActivity secondary;
	public final Handler handler;
	public final ChildManager queue;

	public DualSourceHandler(HostActivity log) {
		super();
		// The no-argument Handler binds to the calling thread's Looper, so that Looper must exist
		// at construction.
		Handler handler = new Handler();
		this.primary = log;
		this.secondary = log;
		this.handler = handler;
		this.queue = new ChildManager();
	}

}
