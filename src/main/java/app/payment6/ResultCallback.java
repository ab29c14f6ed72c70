package app.payment6;

import android.util.Log;

import app.emv.EmvData;

import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;

/**
 * Several callback adapters in one class. caseId decides how the argument to h is treated before
 * it is forwarded to target.
 */
public final class ResultCallback extends Z4.j_2 implements Y4.l_2 {

    public final int caseId;
    public final Z4.j_2 target;

    /**
     * This constructor always uses case 0, which handles an EncryptResult.
     */
    public ResultCallback(
            Y4.p_2 messageCallback
    ) {
        super(1);
        caseId = 0;
        target = (Z4.j_2) messageCallback;
    }

    public ResultCallback(Y4.l_2 callback, int caseId) {
        super(1);
        this.caseId = caseId;
        // Every branch stores the same target. caseId only matters in h.
        switch (caseId) {
            case 1:
            case 2:
                target = (Z4.j_2) callback;
                return;
            case 3:
                target = (Z4.j_2) callback;
                return;
            default:
                target = (Z4.j_2) callback;
                return;
        }
    }

    @Override
    public final Object h(final Object obj) {
        EncryptResult encryptResult;
        String body;

        switch (caseId) {
            case 0: {
                encryptResult = (EncryptResult) obj;
                final Y4.p_2 msgCallback = (Y4.p_2) this.target;
                // Success forwards (result, false). A null result forwards (null, false). A result
                // with the error flag forwards (null, true).
                if (encryptResult != null && !encryptResult.getError()) {
                    msgCallback.g(encryptResult, false);
                } else {
                    final String TAG = "TAG";
                    String logMessage = "EncryptError Challenge | " + (encryptResult != null ? encryptResult.getError() : null);
                    Log.e(TAG, logMessage);
                    // Here the result is either null or flagged as an error, so this branch is
                    // taken only for null.
                    if (encryptResult == null || !encryptResult.getError()) {
                        msgCallback.g(null, false);
                    } else {
                        msgCallback.g(null, true);
                    }
                }
                return J4.m_2.a;
            }
            case 1: {
                EmvData emvData = (EmvData) obj;
                Z4.i_2.e(emvData, "finishChipCommandOutput");
                ((Y4.l_2) this.target).h(emvData);
                return J4.m_2.a;
            }
            case 2: {
                QrCodeQueryResponse response = (QrCodeQueryResponse) obj;
                ((Y4.l_2) this.target).h(response);
                return J4.m_2.a;
            }
            // The default case expects a Throwable, and a null obj fails at printStackTrace. For
            // V5.n_2 it tries to read the error body as a QrCodeQueryResponse. target always gets
            // called, with null when there is no body, the V check on it fails, or parsing throws.
            default: {
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                Object parsed = null;
                if (exception instanceof V5.n_2) {
                    V5.N_2 errorResponse = ((V5.n_2) exception).d;
                    C5.K_2 errorBody;
                    if (errorResponse != null && (errorBody = errorResponse.c) != null) {
                        body = errorBody.C();
                    } else {
                        body = null;
                    }
                    if (body != null && !f5.e_2.V(body)) {
                        try {
                            parsed = new A2.n_2().c(body, new H2.a_2<>(QrCodeQueryResponse.class));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                QrCodeQueryResponse response = (QrCodeQueryResponse) parsed;
                ((Y4.l_2) this.target).h(response);
                return J4.m_2.a;
            }
        }
    }
}
