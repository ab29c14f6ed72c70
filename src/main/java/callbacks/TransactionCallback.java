package callbacks;

import android.graphics.Bitmap;

import com.calmeza.dm_sdk.external.model.TransactionStore;

/**
 * A session that cancels a stored sale (card or Pix): the logo goes on the cancellation receipt.
 */
public interface TransactionCallback {
    void configureLogo(Bitmap logo);

    void handleCancellation(TransactionStore transactionStore);
}
