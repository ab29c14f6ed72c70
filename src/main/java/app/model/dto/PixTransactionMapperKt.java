/*
 * Converts a Pix transaction DTO into the SDK's PayOsSdkPixTransaction. Null emv and endToEnd
 * become empty strings, the status text goes through PayOsSdkTransactionStatus.fromPixApiValue,
 * and the expiration text becomes epoch milliseconds.
 */
package app.model.dto;

import kotlin.jvm.internal.Intrinsics;

import com.dormenix.payossdk.external.model.pix.PayOsSdkPixTransaction;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class PixTransactionMapperKt {
    public static final PayOsSdkPixTransaction toPixTransaction(PayOsSdkPixTransactionDTO payOsSdkPixTransactionDTO) {
        Intrinsics.checkNotNullParameter(payOsSdkPixTransactionDTO, "<this>");
        long time = System.currentTimeMillis() + 300000; // 5 minutos default
        String id = payOsSdkPixTransactionDTO.getId();
        PayOsSdkTransactionStatus fromPixApiValue = PayOsSdkTransactionStatus.Companion.fromPixApiValue(payOsSdkPixTransactionDTO.getStatus());
        String emv = payOsSdkPixTransactionDTO.getEmv();
        if (emv == null) {
            emv = "";
        }
        String endToEnd = payOsSdkPixTransactionDTO.getEndToEnd();
        String str = endToEnd == null ? "" : endToEnd;
        // Only a non-blank expiration is parsed, in UTC, with a pattern that requires milliseconds
        // and a literal Z. Text without the milliseconds part throws ParseException, which is
        // caught, so time keeps its default. Creating a new formatter on each call means no
        // SimpleDateFormat, a class that is not thread-safe, is shared between callers.
        String expiration = payOsSdkPixTransactionDTO.getExpiration();
        if (expiration != null && !kotlin.text.StringsKt.isBlank(expiration)) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parse = simpleDateFormat.parse(expiration);
                if (parse != null) {
                    time = parse.getTime();
                }
            } catch (Exception unused) {
            }
        }

        return new PayOsSdkPixTransaction(id, fromPixApiValue, emv, str, time);
    }
}
