/*
 * Binds one Bin entity into a Room insert that overwrites any row with the same id. The id goes in
 * as a long, and the ranges list is turned into JSON text by Gson, or left NULL when the bin has
 * no ranges.
 */
package app.pos.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.google.gson.Gson;

/**
 * Inserts Bin rows; the ranges list is stored as JSON, as ParameterDaoImpl.getAllBins reads it.
 */
public final class BinInsertionAdapter extends EntityInsertionAdapter<ParameterResponse.Payload.Bin> {
    public final ParameterDaoImpl dao;

    public BinInsertionAdapter(ParameterDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // With INSERT OR REPLACE, inserting a bin whose id already exists replaces the old row
        // instead of failing on the key.
        return "INSERT OR REPLACE INTO `Bin` (`id`,`ranges`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ParameterResponse.Payload.Bin bin) {
        statement.bindLong(1, bin.getId());
        if (bin.getRanges() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, new Gson().toJson(bin.getRanges()));
        }
    }
}
