package app.pos.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.google.gson.Gson;

/**
 * Inserts Product rows in the column order of the Product table. transactionData is stored as
 * JSON and the enums by name, as ParameterDaoImpl.getAllProducts reads them; an idInternal of 0
 * lets SQLite assign the next one.
 */
public final class ProductInsertionAdapter extends EntityInsertionAdapter<ParameterResponse.Payload.Product> {
    public final ParameterDaoImpl dao;

    public ProductInsertionAdapter(ParameterDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Bind indexes 1 to 41 follow this column list one for one, so a new column needs both a
        // name here and a bind call at the matching index. The nullif wraps only the second
        // placeholder, which is idInternal.
        return "INSERT OR REPLACE INTO `Product` (`label`,`idInternal`,`id`,`application`,`type`,`binId`,`minInstallment`,`maxInstallment`,`minAmount`,`maxAmount`,`ctls`,`chip`,`stripe`,`fallbackStripe`,`fallbackCtls`,`requestPin`,`pinServiceCode`,`requestCvvStripe`,`emptyCvv`,`lastDigits`,`tagsFirst`,`tagsSecond`,`riskManagement`,`floorLimit`,`targetPercentage`,`maxTargetPercentage`,`thresholdValue`,`internalTags`,`transactionData`,`typed`,`requestCvvTyped`,`allowIssuerInterest`,`allowPreAuth`,`encryptMode`,`indexKey`,`indexKeyData`,`bypassPin`,`minInstallmentAmount`,`maxInstallmentAmount`,`cardBrand`,`validatePan`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ParameterResponse.Payload.Product product) {
        // label, type, cardBrand and the working-key style fields below are bound with no null
        // check, unlike the optional columns that go through bindText or bindFlag.
        statement.bindString(1, product.getLabel());
        statement.bindLong(2, product.getIdInternal());
        statement.bindLong(3, product.getId());
        statement.bindLong(4, product.getApplication());
        // The enum is stored by its constant name, so renaming a constant changes the stored text.
        statement.bindString(5, product.getType().name());
        statement.bindLong(6, product.getBinId());
        statement.bindLong(7, product.getMinInstallment());
        statement.bindLong(8, product.getMaxInstallment());
        statement.bindLong(9, product.getMinAmount());
        statement.bindLong(10, product.getMaxAmount());
        bindFlag(statement, 11, product.getCtls());
        bindFlag(statement, 12, product.getChip());
        bindFlag(statement, 13, product.getStripe());
        bindFlag(statement, 14, product.getFallbackStripe());
        bindFlag(statement, 15, product.getFallbackCtls());
        bindFlag(statement, 16, product.getRequestPin());
        // pinServiceCode, bypassPin and validatePan are bound straight to 1 or 0, with no NULL
        // case, unlike the flags that go through bindFlag.
        statement.bindLong(17, product.getPinServiceCode() ? 1 : 0);
        bindFlag(statement, 18, product.getRequestCvvStripe());
        bindFlag(statement, 19, product.getEmptyCvv());
        bindFlag(statement, 20, product.getLastDigits());
        bindText(statement, 21, product.getTagsFirst());
        bindText(statement, 22, product.getTagsSecond());
        bindFlag(statement, 23, product.getRiskManagement());
        bindText(statement, 24, product.getFloorLimit());
        bindText(statement, 25, product.getTargetPercentage());
        bindText(statement, 26, product.getMaxTargetPercentage());
        bindText(statement, 27, product.getThresholdValue());
        bindText(statement, 28, product.getInternalTags());
        // A new Gson serializes transactionData on each bind. A null object is checked first, so
        // it becomes SQL NULL and not the JSON text null.
        bindText(statement, 29, product.getTransactionData() == null ? null : new Gson().toJson(product.getTransactionData()));
        bindFlag(statement, 30, product.getTyped());
        bindFlag(statement, 31, product.getRequestCvvTyped());
        bindFlag(statement, 32, product.getAllowIssuerInterest());
        bindFlag(statement, 33, product.getAllowPreAuth());
        // encryptMode is optional. A null enum is stored as NULL, and any other value is stored by
        // name, like type.
        bindText(statement, 34, product.getEncryptMode() == null ? null : product.getEncryptMode().name());
        statement.bindLong(35, product.getIndexKey());
        statement.bindLong(36, product.getIndexKeyData());
        statement.bindLong(37, product.getBypassPin() ? 1 : 0);
        statement.bindLong(38, product.getMinInstallmentAmount());
        statement.bindLong(39, product.getMaxInstallmentAmount());
        statement.bindString(40, product.getCardBrand());
        statement.bindLong(41, product.getValidatePan() ? 1 : 0);
    }

    /**
     * Null becomes SQL NULL. Any other string, including an empty one, is bound as it is.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Three-state flag: null stays NULL, so an unset flag stays distinct from false. true binds 1
     * and false binds 0.
     */
    private static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1 : 0);
        }
    }
}
