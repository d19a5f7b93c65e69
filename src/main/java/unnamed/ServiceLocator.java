package unnamed;

import java.util.Set;

/**
 * Resolves instances by class; the factory and singleton lookups are separate.
 */
public interface ServiceLocator {
	Object resolve(Class type);

	InstanceProvider getFactory(Class type);

	InstanceProvider getSingleton(Class type);

	Set getAll(Class type);
}
