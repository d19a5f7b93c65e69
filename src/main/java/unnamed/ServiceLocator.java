/*
 * Looks up dependencies by class, as one instance, a Provider, or a set of all matches.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import java.util.Set;

public interface ServiceLocator {
	Object resolve(Class type);

	Provider getFactory(Class type);

	Provider getSingleton(Class type);

	Set getAll(Class type);
}
