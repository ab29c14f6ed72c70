/*
 * Connector that always connects with keep-alive, wrapping the caller's completion in a
 * TransactionDaoLambda, and hands bitmap printing to startThread through a PaymentImplementation
 * task.
 */
package app.payment6;

import android.content.Context;
import android.graphics.Bitmap;

import app.pos.dao.TransactionDao;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.PrinterType;

public final class PrinterSession extends AbstractPaymentConnector {
    public TransactionDao transactionDao;


    @Override
    public final void connect(Context context,
                        String clientName,
                        ConnectorCallback connectorCallback,
                        boolean keepAlive,
                        Function0 onConnected) {

        Intrinsics.checkNotNullParameter(context, "context");
        String client = clientName;
        Intrinsics.checkNotNullParameter(client, "clientName");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");

        // The caller's onConnected is not passed on directly; TransactionDaoLambda case 1 receives
        // it together with this session.
        TransactionDaoLambda runnable = new TransactionDaoLambda(this, onConnected, 1);
        // true is passed up regardless of the keepAlive argument.
        super.connect(context, client, connectorCallback, true, runnable);
    }

    public final void printBitmap(final Bitmap imagem, final String mensagem, final boolean finalizar, final PrinterType printerType) {
        // Returns at once; the image, message, finish flag and printer type go to
        // PaymentImplementation, which runs through startThread.
        androidx.room.O_2.startThread(31, new PaymentImplementation(finalizar, this, imagem, mensagem, printerType));
    }

}
