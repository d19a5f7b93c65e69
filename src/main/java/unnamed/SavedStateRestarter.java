/*
 * Guards one-time attachment of a saved-state registry to its owner's lifecycle. attachToLifecycle
 * must run while the owner's lifecycle is still INITIALIZED, and only once: it invokes the
 * registry function, adds a lifecycle observer and sets attached. A later lifecycle state or a
 * second call reaches CoroutineGuard.fail instead.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.internal.SynchronizedObject;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {

	public final SavedStateRegistryOwner owner;
	public final Function0 registry;
	public final SynchronizedObject recreators;
	public final LinkedHashMap entries;
	public boolean attached;
	public boolean restored;
	public Bundle savedState;
	public boolean enabled;

	public SavedStateRestarter(SavedStateRegistryOwner owner, Function0 registry) {
		this.owner = owner;
		this.registry = registry;
		this.recreators = new SynchronizedObject();
		this.entries = new LinkedHashMap();
		// New instances start enabled; attached and restored start false and savedState null.
		this.enabled = true;
	}

	public final void attachToLifecycle() {
		LifecycleOwner owner = this.owner;
		Lifecycle.State currentState = ((LifecycleRegistry)owner.getLifecycle()).getCurrentState();
		if (currentState == Lifecycle.State.INITIALIZED) {
			if (!this.attached) {
				this.registry.invoke();
				owner.getLifecycle().addObserver(new LifecycleCallback(this, 1));
				this.attached = true;
			} else {
				CoroutineGuard.fail("SavedStateRegistry was already attached.");
			}
		} else {
			CoroutineGuard.fail("Restarter must be created only during owner\'s initialization stage");
		}
	}
}
