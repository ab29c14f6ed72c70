package app.api;

import app.model.dto.PayOsSdkPixTransactionDTO;

import com.dormenix.payossdk.external.model.pix.PayOsSdkCreatePixRequest;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The physical API: Pix charges and the transactions reported by the terminal.
 */
public interface PaymentApi {
    @POST("pix")
    Call<PayOsSdkPixTransactionDTO> createPix(@Body PayOsSdkCreatePixRequest request);

    @GET("pix/{id}")
    Call<PayOsSdkPixTransactionDTO> getTransaction(@Path("id") String id);

    @POST("transactions")
    Call<Object> notifyTransaction(@Body PayOsSdkNotifyTransactionRequest request);

    /** The transaction as the server knows it, by gateway key. */
    @GET("transactions/{id}")
    Call<Object> getOrderLink(@Path("id") String id);
}
