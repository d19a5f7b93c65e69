package unnamed;

/**
 * Emitter that drops every value and returns at once; use the shared instance.
 */
public final class NoOpEmitter implements tp0 {
	public static final NoOpEmitter instance = new NoOpEmitter();

	@Override
	public Object emit(Object value, h30 continuation) {
		return w63.a;
	}
}
