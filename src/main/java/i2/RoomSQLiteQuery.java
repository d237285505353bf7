package i2;

import android.database.sqlite.SQLiteProgram;

/** An SQL statement with its bound values (null binds NULL). */
public class RoomSQLiteQuery {
    public final String b;
    private String[] values;

    private RoomSQLiteQuery(int count, String sql) {
        b = sql;
        values = new String[count];
    }

    public static RoomSQLiteQuery d(int count, String sql) {
        return new RoomSQLiteQuery(count, sql);
    }

    public void c(int index, String value) {
        // Indices are 1-based like SQLite's, so index 0 or an index above count throws.
        values[index - 1] = value;
    }

    public void e(int index) {
        values[index - 1] = null;
    }

    /** Binds the values to a compiled statement. */
    public void a(SQLiteProgram program) {
        // Every slot is bound, so a slot left unset binds NULL.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, values[i]);
            }
        }
    }

    /** Releases the bound values. */
    public void m() {
        // The array keeps its size but is reset to all nulls, so the query can be bound again.
        values = new String[values.length];
    }
}
