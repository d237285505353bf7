// Stand-in for WorkManager's Room database (androidx.work.impl.WorkDatabase): an SQLite database that
// refuses queries on the main thread.
package androidx.work.impl;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

public abstract class WorkDatabase {
    private final SQLiteOpenHelper helper;

    protected WorkDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteOpenHelper getOpenHelper() {
        return helper;
    }

    /** Throws on the main thread, where a query could block the UI. */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }
}
