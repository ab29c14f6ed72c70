/*
 * Adapts one result to a wrapped callback, with the mode chosen at construction. Mode 0 turns an
 * EncryptResult into a (result, isError) pair for a Function2. Modes 1 and 2 pass an EmvData or a
 * QrCodeQueryResponse straight through. Any other mode treats its argument as a failure and tries
 * to recover a QrCodeQueryResponse from an HTTP error body. Each mode invokes target exactly once
 * unless a cast or null check throws first.
 */
package app.payment6;

import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import android.util.Log;

import app.emv.EmvData;

import com.calmeza.dm_sdk.external.model.EncryptResult;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;

public final class ResultCallback extends Lambda implements Function1 {

    public final int caseId;
    /**
     * A Function2 in mode 0 and a Function1 in every other mode. invoke casts target to the
     * matching type.
     */
    public final Lambda target;

    public ResultCallback(
            Function2 messageCallback
    ) {
        super(1);
        caseId = 0;
        target = (Lambda) messageCallback;
    }

    /**
     * Every branch stores the callback the same way; the mode only matters in invoke. The
     * one-argument constructor is the only one that sets mode 0.
     */
    public ResultCallback(Function1 callback, int caseId) {
        super(1);
        this.caseId = caseId;
        switch (caseId) {
            case 1:
            case 2:
                target = (Lambda) callback;
                return;
            case 3:
                target = (Lambda) callback;
                return;
            default:
                target = (Lambda) callback;
                return;
        }
    }

    @Override
    public final Object invoke(final Object obj) {
        EncryptResult encryptResult;
        String body;

        switch (caseId) {
            case 0: {
                encryptResult = (EncryptResult) obj;
                final Function2 msgCallback = (Function2) this.target;
                // A result with no error is forwarded as-is with false. For example, a valid
                // result becomes (result, false).
                if (encryptResult != null && !encryptResult.getError()) {
                    msgCallback.invoke(encryptResult, false);
                } else {
                    final String TAG = "TAG";
                    String logMessage = "EncryptError Challenge | " + (encryptResult != null ? encryptResult.getError() : null);
                    Log.e(TAG, logMessage);
                    // This branch is reached only for null or an error result. Null is forwarded
                    // as (null, false) and an error result as (null, true), so the receiver can
                    // tell a missing result from a failed one.
                    if (encryptResult == null || !encryptResult.getError()) {
                        msgCallback.invoke(null, false);
                    } else {
                        msgCallback.invoke(null, true);
                    }
                }
                return Unit.INSTANCE;
            }
            // A null argument throws at the parameter check before target is called.
            case 1: {
                EmvData emvData = (EmvData) obj;
                Intrinsics.checkNotNullParameter(emvData, "finishChipCommandOutput");
                ((Function1) this.target).invoke(emvData);
                return Unit.INSTANCE;
            }
            // Passed on unchanged, including null.
            case 2: {
                QrCodeQueryResponse response = (QrCodeQueryResponse) obj;
                ((Function1) this.target).invoke(response);
                return Unit.INSTANCE;
            }
            // The default case expects a Throwable, and a null obj fails at printStackTrace. For
            // an HttpException it tries to read the error body as a QrCodeQueryResponse. target always gets
            // called, with null when there is no body, the V check on it fails, or parsing throws.
            default: {
                Throwable exception = (Throwable) obj;
                exception.printStackTrace();
                Object parsed = null;
                if (exception instanceof HttpException) {
                    Response errorResponse = ((HttpException) exception).response();
                    ResponseBody errorBody;
                    if (errorResponse != null && (errorBody = errorResponse.errorBody()) != null) {
                        // If reading the body throws an IOException, it is treated as absent and
                        // the result becomes null.
                        try { body = errorBody.string(); } catch (IOException e) { body = null; }
                    } else {
                        body = null;
                    }
                    // A blank body such as "  " is not parsed, and target receives null.
                    if (body != null && !StringsKt.isBlank(body)) {
                        try {
                            parsed = new Gson().fromJson(body, TypeToken.get(QrCodeQueryResponse.class));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                QrCodeQueryResponse response = (QrCodeQueryResponse) parsed;
                ((Function1) this.target).invoke(response);
                return Unit.INSTANCE;
            }
        }
    }
}
