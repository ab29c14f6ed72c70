/*
 * Exercises the connector's Room database through its two DAOs. A sale is inserted, updated, then
 * queried by response number, by date range and by unsent state. Bin and product parameter rows,
 * parsed from JSON by Gson, are stored and read back. All of it runs inside offMainThread, and at
 * the end the test deletes what it stored and closes the database.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.emv.CardReaderType;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;

import com.calmeza.dm_sdk.external.dao.Database;
import com.calmeza.dm_sdk.external.dao.DatabaseKt;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The connector's Room database "database_transaction" (Database_Impl with its DAOs). */
public class ConnectorDatabaseTest extends PaxTest {

    /** Room refuses the main thread, so the work runs on its own thread, as the connector's does. */
    private static void offMainThread(Runnable work) throws Throwable {
        // Any throwable from the worker thread is kept here and rethrown after join, so an
        // assertion that fails off the main thread still fails the test.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        t.start();
        // join blocks until the work has finished, so the check below sees its final outcome.
        t.join();
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    @Test
    public void storesSalesAndParameterTables() throws Throwable {
        offMainThread(() -> {
            Database db = DatabaseKt.getTransactionDatabase(RuntimeEnvironment.getApplication());
            TransactionDao sales = db.transactionDAO();
            // The last argument, 1000, lies inside the 0 to 2000 range queried below, which is why
            // that query finds exactly one sale.
            TransactionStore sale = new TransactionStore("nsu-db-1", 1500L, TypeTransaction.CREDIT, 3, TransactionStatus.PENDING, 1_000L);
            sale.setEntryMode(CardReaderType.EMV_CONTACT);
            sales.insertTransactions(sale);
            // Updating the same object marks it confirmed and sets the response number that the
            // lookup below searches for.
            sale.setTransactionStatus(TransactionStatus.CONFIRMED);
            sale.setNsuResponse("000042");
            sales.updateTransactions(sale);

            TransactionStore read = sales.findByNsuResponse("000042");
            assertEquals(TransactionStatus.CONFIRMED, read.getTransactionStatus());
            assertEquals(CardReaderType.EMV_CONTACT, read.getEntryMode());
            assertEquals(3, read.getInstallments());
            // The sale is confirmed yet still counted as unsent, so being sent is tracked apart
            // from the transaction status.
            assertEquals(1, sales.getUnsentTransactions().size());
            assertEquals(1, sales.findByDateRange(0L, 2_000L).size());
            assertNull(sales.findByNsuRequest("unknown"));

            ParamDao params = db.paramDAO();
            Gson gson = new Gson();
            params.insertBins(new ParameterResponse.Payload.Bin[]{
                    gson.fromJson("{\"id\":7,\"ranges\":[{\"initial\":\"400000\",\"final\":\"499999\"}]}", ParameterResponse.Payload.Bin.class)});
            params.insertProducts(new ParameterResponse.Payload.Product[]{
                    gson.fromJson("{\"id\":1,\"binId\":7,\"label\":\"VISA DEBITO\",\"type\":\"DEBIT\",\"cardBrand\":\"VISA\",\"chip\":true,\"encryptMode\":\"NONE\"}",
                            ParameterResponse.Payload.Product.class)});
            assertEquals("499999", params.getAllBins().get(0).getRanges().get(0).getFinal());
            ParameterResponse.Payload.Product product = params.getAllProducts().get(0);
            assertEquals(TypeTransaction.DEBIT, product.getType());
            assertEquals(Boolean.TRUE, product.getChip());

            // Emptying both tables before closing leaves nothing behind for a later test that
            // opens the same database.
            sales.deleteAllTransactions();
            params.deleteAllProducts();
            assertEquals(0, sales.getAllTransactions().size());
            assertEquals(0, params.getAllProducts().size());
            db.close();
        });
    }
}
