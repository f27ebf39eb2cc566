/*
 * One adapter instance serves one table, chosen by kind at construction; any kind other than 0
 * means preferences. Room prepares the statement from createQuery and calls bind once for each
 * entity inserted.
 */
package app.shared

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.Preference

/** Inserts rows of WorkManager's tables: kind 0 dependencies, kind 1 preferences. */
class PreferenceInserter(db: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<Any>(db) {
    /**
     * A duplicate dependency pair is skipped, while a preference whose key already exists has its
     * value replaced.
     */
    override fun createQuery(): String = if (kind == 0) {
        "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
    } else {
        "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
    }

    override fun bind(stmt: SupportSQLiteStatement, entity: Any) {
        // The entity must match kind, or the cast throws ClassCastException. Indexes 1 and 2
        // follow the column order in createQuery.
        if (kind == 0) {
            val d = entity as Dependency
            stmt.bindString(1, d.workSpecId)
            stmt.bindString(2, d.prerequisiteId)
        } else {
            val p = entity as Preference
            stmt.bindString(1, p.mKey)
            // A missing value is stored as SQL NULL, so the row is still written.
            if (p.mValue == null) stmt.bindNull(2) else stmt.bindLong(2, p.mValue!!)
        }
    }
}
