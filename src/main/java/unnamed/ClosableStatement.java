package unnamed;

public abstract class ClosableStatement implements SqlStatement {
	public boolean closed;
	public final String sql;
	public final SqlConnection connection;

	public ClosableStatement(SqlConnection connection, String sql) {
		this.connection = connection;
		this.sql = sql;
	}

	/**
	 * Reports the misuse error; throw null only runs if raise returns, which makes the method end
	 * abruptly either way.
	 */
	public void checkNotClosed() {
		if(closed){
			String message = "statement is closed";
			// 21 is SQLite's misuse error code
			SetUtils.raise(21, message);
			throw null;
		}
	}

	@Override
	public void clearBindings() {
		checkNotClosed();
	}

	@Override
	public void reset() {
		checkNotClosed();
	}

}
