package P2;

import androidx.work.impl.WorkDatabase_Impl;

/** A database-bound helper of one kind (0: dependencies). */
public class EntityInsertionAdapter {
    public EntityInsertionAdapter(WorkDatabase_Impl database, int kind) {
    }
}
