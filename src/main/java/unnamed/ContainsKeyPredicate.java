package unnamed;

/**
 * Returns true for nodes whose descriptor id is not yet registered in the owner; both kinds behave
 * the same.
 */
public final class ContainsKeyPredicate implements ActionCallback {
	public final int kind;
	public final RouteRegistry owner;

	public ContainsKeyPredicate(RouteRegistry owner, int kind) {
		this.kind=kind;
		this.owner = owner;
	}

	@Override
	public Object invoke(Object node) {
		switch(kind) {
			case 0:return !owner.routesById.containsKey(((RouteNode)node).descriptor.id);
			default:return !owner.routesById.containsKey(((RouteNode)node).descriptor.id);
		}
	}

}
