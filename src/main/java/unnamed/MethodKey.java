/*
 * Map key for a reflective method that counts as equal when name and argument count match, so
 * overloads with the same arity collide. Construction also makes the method accessible.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
	public final Method method;
	public final int argCount;

	public MethodKey(Method method, int argCount) {
		this.argCount = argCount;
		this.method = method;
		method.setAccessible(true);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MethodKey)) return false;
		MethodKey otherName = (MethodKey) other;
		if (argCount != otherName.argCount) return false;
		return method.getName().equals(otherName.method.getName());
	}

	@Override
	public int hashCode() {
		// For example, the name "run" with 2 arguments hashes to "run".hashCode() + 62, which
		// stays consistent with equals.
		int hash = argCount*31;
		return method.getName().hashCode()+hash;
	}
}
