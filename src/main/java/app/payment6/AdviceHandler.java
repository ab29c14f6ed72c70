/*
 * Logs whether an advice request succeeded, as a one-argument Kotlin function whose caseId picks
 * the behaviour. Cases 0 and 1 take an AdviceResponse, which may be null, and log OK or ERROR. Any
 * other case takes a Throwable, tries to read an AdviceResponse from the JSON error body of an
 * HTTP failure, and passes that response, or null, to INSTANCE.
 */
package app.payment6;

import kotlin.text.StringsKt;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.AdviceResponse;
import com.calmeza.dm_sdk.external.model.Response;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import app.json.ApiStatusException;
import app.json.JsonSerializer;
import app.json.reflect.ClassTypeToken;
import retrofit2.HttpException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdviceHandler extends Lambda implements Function1 {
    /**
     * INSTANCE runs case 0, so the error path below ends in the same OK/ERROR logging as a direct
     * response.
     */
    public static final AdviceHandler INSTANCE = new AdviceHandler(1, 0);
    public final int caseId;

    public AdviceHandler(int i, int i2) {
        super(i);
        this.caseId = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                Response response = (AdviceResponse) obj;
                // A null response and a response with its error flag set are both logged as ERROR.
                if (response == null || response.getError()) {
                    Log.d("TAG", "Advice ERROR");
                } else {
                    Log.d("TAG", "Advice OK");
                }
                return Unit.INSTANCE;
            case 1:
                Response response2 = (AdviceResponse) obj;
                if (response2 == null || response2.getError()) {
                    Log.d("TAG", "Advice ERROR");
                } else {
                    Log.d("TAG", "Advice OK");
                }
                return Unit.INSTANCE;
            default:
                // A failed call may still carry an AdviceResponse as JSON in its error body.
                Throwable th = (Throwable) obj;
                String str = null;
                try {
                    th.printStackTrace();
                    if (th instanceof HttpException) {
                        retrofit2.Response paymentError = ((HttpException) th).response();
                        ResponseBody responseBody = paymentError != null ? paymentError.errorBody() : null;
                        MediaType responseHeaders;
                        // str stays null unless both the body and its content type exist, and a
                        // null str sends the flow to the ERROR branch below.
                        if (!(responseBody == null || (responseHeaders = responseBody.contentType()) == null)) {
                            str = responseHeaders.toString();
                        }
                        // OkHttp's string() reads the whole body, and a body can be consumed only
                        // once.
                        String body = responseBody != null ? responseBody.string() : null;
                        // The body is parsed only when it is non-blank and its content type
                        // contains application/json; for example, a text/html error page logs
                        // ERROR.
                        if (body == null || StringsKt.isBlank(body) || str == null || !StringsKt.contains(str, "application/json", false)) {
                            INSTANCE.invoke((Object) null);
                            return Unit.INSTANCE;
                        }
                        try {
                            INSTANCE.invoke(new JsonSerializer().fromJson(body, new ClassTypeToken(AdviceResponse.class)));
                        } catch (ApiStatusException unused) {
                            INSTANCE.invoke((Object) null);
                        }
                    } else {
                        // A Throwable that is not an HttpException has no body to read, so it is
                        // logged as ERROR.
                        AdviceHandler adviceHandler = INSTANCE;
                        adviceHandler.invoke((Object) null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    INSTANCE.invoke((Object) null);
                }
                return Unit.INSTANCE;
        }
    }
}
