/*
 * Writes LogModel rows through Room: the constructor prepares the insert adapter and a shared
 * clear statement, and insertLog wraps each single insert in its own transaction.
 */
package logging;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.pos.dao.ClearDao;
import app.pos.dao.LogDao;

import com.calmeza.dm_sdk.external.model.LogModel;

/**
 * Room access to the LogModel table: inserts one row per log line; statement is the shared
 * DELETE of every row (used by the terminal reset).
 */
public final class LogDaoImpl implements LogDao {
    public final RoomDatabase database;
    public final ClearDao statement;
    private final EntityInsertionAdapter<LogModel> insertion;

    public LogDaoImpl(RoomDatabase database) {
        this.database = database;
        this.statement = new ClearDao(database, 0);
        this.insertion = new EntityInsertionAdapter<LogModel>(database) {
            @Override
            public String createQuery() {
                // Values bind in column order; nullif turns an id of 0 into NULL so a new row does
                // not carry 0 as its id, and OR ABORT makes a conflicting row throw.
                return "INSERT OR ABORT INTO `LogModel` (`tag`,`message`,`type`,`referenceId`,`timestamp`,`isSubmitted`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogModel log) {
                statement.bindString(1, log.getTag());
                statement.bindString(2, log.getMessage());
                // The type is stored by its enum name, and the submitted flag is stored as 1 or 0.
                statement.bindString(3, log.getType().name());
                statement.bindString(4, log.getReferenceId());
                statement.bindLong(5, log.getTimestamp());
                statement.bindLong(6, log.isSubmitted() ? 1 : 0);
                statement.bindLong(7, log.getId());
            }
        };
    }

    @Override
    public void insertLog(LogModel log) {
        // Room rejects this blocking call when the thread is inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // row back and the exception reaches the caller.
        try {
            insertion.insert(log);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
