/*
 * Predicate over navigation destinations that returns true when the destination's id is not yet a
 * key in the owner's back-stack map.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class ContainsKeyPredicate implements Function1 {
	public final int kind;
	public final NavControllerImpl owner;

	public ContainsKeyPredicate(NavControllerImpl owner, int kind) {
		this.kind=kind;
		this.owner = owner;
	}

	@Override
	public Object invoke(Object node) {
		// Both kinds run the same test, so kind never changes the result.
		switch(kind) {
			case 0:return !owner.getBackStackMap$navigation_runtime_release().containsKey(((NavDestination)node).getId());
			default:return !owner.getBackStackMap$navigation_runtime_release().containsKey(((NavDestination)node).getId());
		}
	}

}
