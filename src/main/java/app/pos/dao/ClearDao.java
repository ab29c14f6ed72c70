package app.pos.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared DELETE statements of the connector's tables, told apart by kind: 0 LogModel,
 * 1 Product, 2 Bin, 3 WorkingKey, 4 TransactionStore.
 */
public final class ClearDao extends SharedSQLiteStatement {
    private static final String[] TABLES = {"LogModel", "Product", "Bin", "WorkingKey", "TransactionStore"};

    public final int kind;

    public ClearDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `" + TABLES[kind] + "`";
    }
}
