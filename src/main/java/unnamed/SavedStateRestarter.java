package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {

	public final SavedStateOwner owner;
	public final RestartCallback registry;
	public final RecreatorTable recreators;
	public final LinkedHashMap entries;
	public boolean attached;
	public boolean restored;
	public Bundle savedState;
	public boolean enabled;

	public SavedStateRestarter(SavedStateOwner owner, RestartCallback registry) {
		this.owner = owner;
		this.registry = registry;
		this.recreators = new RecreatorTable(13);
		this.entries = new LinkedHashMap();
		this.enabled = true;
	}

	public final void attachToLifecycle() {
		LifecycleOwner owner = this.owner;
		// The owner is expected to be a LifecycleRegistry; any other Lifecycle fails this cast
		// with ClassCastException.
		LifecycleState currentState = ((LifecycleRegistry)owner.getLifecycle()).state;
		// Attaching is allowed only while the owner is still INITIALIZED, and only once; both
		// violations go to CoroutineGuard.fail.
		if (currentState == LifecycleState.INITIALIZED) {
			if (!this.attached) {
				this.registry.invoke();
				owner.getLifecycle().addObserver(new LifecycleCallback(this, 1));
				// Set after the observer is added, so a second call reports "already attached"
				// instead of registering a second observer.
				this.attached = true;
			} else {
				CoroutineGuard.fail("SavedStateRegistry was already attached.");
			}
		} else {
			CoroutineGuard.fail("Restarter must be created only during owner\'s initialization stage");
		}
	}
}
