/*
 * Context element whose fold, get, minusKey and plus all delegate to Border helpers. Kind changes
 * only getKey: kind 0 reports the shared Key, and any other kind, such as Default, reports itself.
 */
package unnamed;

public final class ElementContext implements ExecutionContextElement, ExecutionContextKey {
	/**
	 * Key is static and shared, so every kind-0 instance reports the very same key object.
	 */
	public static final EmptyMarker2 Key = new EmptyMarker2(3);
	public static final ElementContext Default = new ElementContext(1);
	public final int kind;

	public ElementContext(int kind) {
		this.kind = kind;
	}

	@Override
	public Object fold(Object initial, iw0 operation) {
		switch (kind) {
			case 0:
				return Border.foldElement(this, initial, operation);
			default:
				return Border.foldElement(this, initial, operation);
		}
	}

	@Override
	public ExecutionContextElement get(ExecutionContextKey key) {
		switch (kind) {
			case 0:
				return Border.getElement(this, key);
			default:
				return Border.getElement(this, key);
		}
	}

	@Override
	public ExecutionContextKey getKey() {
		// Returning this is possible because the class also implements ExecutionContextKey.
		switch (kind) {
			case 0:
				return Key;
			default:
				return this;
		}
	}

	@Override
	public ExecutionContext minusKey(ExecutionContextKey key) {
		switch (kind) {
			case 0:
				return Border.minusElementKey(this, key);
			default:
				return Border.minusElementKey(this, key);
		}
	}

	@Override
	public ExecutionContext plus(ExecutionContext context) {
		switch (kind) {
			case 0:
				return Border.plusContext(this, context);
			default:
				return Border.plusContext(this, context);
		}
	}
}
