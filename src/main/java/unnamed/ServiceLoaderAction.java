package unnamed;

import org.slf4j.spi.SLF4JServiceProvider;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
	public final ClassLoader loader;

	public ServiceLoaderAction(ClassLoader loader) {
		this.loader = loader;
	}

	/**
	 * Wrapped as a PrivilegedAction so the load can run under AccessController with the given
	 * loader.
	 */
	@Override public final Object run() {
		return ServiceLoader.load(SLF4JServiceProvider.class, loader);
	}
}
