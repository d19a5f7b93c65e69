/*
 * Base statement bound to a database and its SQL text. Once closed is set, every operation here
 * fails through checkNotClosed, and clearBindings and reset do nothing beyond that check.
 */
package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ClosableStatement implements SQLiteStatement {
	public boolean closed;
	public final String sql;
	public final SupportSQLiteDatabase connection;

	public ClosableStatement(SupportSQLiteDatabase connection, String sql) {
		this.connection = connection;
		this.sql = sql;
	}

	public void checkNotClosed() {
		if(closed){
			String message = "statement is closed";
			// 21 is SQLite's misuse error code
			SQLite.throwSQLiteException(21, message);
			// If the SQLite call ever returned, throw null still stops execution here with a
			// NullPointerException.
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
