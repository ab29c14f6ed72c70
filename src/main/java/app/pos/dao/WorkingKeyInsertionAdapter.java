/*
 * Binds one WorkingKey into a Room insert that overwrites a row with the same key. The id goes
 * through nullif in the SQL, and the three text fields go in as given.
 */
package app.pos.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calmeza.dm_sdk.external.model.ParameterResponse;

/**
 * Inserts WorkingKey rows; an id of 0 lets SQLite assign the next one.
 */
public final class WorkingKeyInsertionAdapter extends EntityInsertionAdapter<ParameterResponse.WorkingKey> {
    public WorkingKeyInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `WorkingKey` (`id`,`key`,`keyIdentifier`,`challenge`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ParameterResponse.WorkingKey key) {
        statement.bindLong(1, key.getId());
        // key, keyIdentifier and challenge are bound with no null check, unlike the optional
        // columns of the Product adapter.
        statement.bindString(2, key.getKey());
        statement.bindString(3, key.getKeyIdentifier());
        statement.bindString(4, key.getChallenge());
    }
}
