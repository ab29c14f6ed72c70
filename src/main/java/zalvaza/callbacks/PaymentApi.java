package zalvaza.callbacks;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.calmeza.dm_sdk.external.model.AdviceRequest;
import com.calmeza.dm_sdk.external.model.AdviceResponse;
import com.calmeza.dm_sdk.external.model.CancellationRequest;
import com.calmeza.dm_sdk.external.model.CancellationResponse;
import com.calmeza.dm_sdk.external.model.ConfirmationRequest;
import com.calmeza.dm_sdk.external.model.ConfirmationResponse;
import com.calmeza.dm_sdk.external.model.LogonRequest;
import com.calmeza.dm_sdk.external.model.LogonResponse;
import com.calmeza.dm_sdk.external.model.ParameterRequest;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.QrCodePixResponse;
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse;
import com.calmeza.dm_sdk.external.model.TransactionRequest;
import com.calmeza.dm_sdk.external.model.TransactionResponse;
import com.calmeza.dm_sdk.external.model.UndoRequest;
import com.calmeza.dm_sdk.external.model.UndoResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;

/**
 * Interface Retrofit para os endpoints do gateway de pagamento.
 *
 * Cada método mapeia uma operação HTTP sobre o gateway:
 * logon, parâmetros, transações de cartão, cancelamento, aviso (advice),
 * desfazimento, confirmação, reset e criação/consulta/cancelamento/devolução PIX.
 */
public interface PaymentApi {

    /**
     * Login na rede de pagamento
     */
    @POST("api/logon")
    Single<LogonResponse> logon(
            @Header("Authorization") String auth,
            @Body LogonRequest payload
    );

    /**
     * Tabelas de Parâmetros da Rede de Pagamento
     */
    @POST("api/parameters")
    Single<ParameterResponse> parameters(@Body ParameterRequest payload);

    /**
     * Envio de transação para a rede de pagamento
     */
    @POST("api/transaction/")
    Single<TransactionResponse> transaction(@Body TransactionRequest payload);

    /**
     * Envio de aviso (advice) para a rede de pagamento
     */
    @POST("api/advice")
    Single<AdviceResponse> advice(@Body AdviceRequest payload);

    /**
     * Cancelamento de transação via rede de pagamento
     */
    @POST("api/cancellation/")
    Single<CancellationResponse> cancel(@Body CancellationRequest payload);

    /**
     * Confirmação de uma transação
     */
    @POST("api/confirmation/")
    Single<ConfirmationResponse> confirm(@Body ConfirmationRequest payload);

    /**
     * Desfazimento de transação
     */
    @POST("api/undo/")
    Single<UndoResponse> undo(@Body UndoRequest payload);

    /**
     * Geração de QRCode PIX de cobrança (pagamento)
     */
    @POST("api/pix/qrcode/")
    Single<QrCodePixResponse> createPix(@Body QrCodePixRequest payload);

    /**
     * Cancelamento de cobrança PIX
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/pix/cancellation/{transactionId}")
    Single<QrCodePixResponse> cancelPix(
            @Path("transactionId") String transactionId,
            @Body QrCodePixRequest request
    );

    /**
     * Consulta de status de uma cobrança PIX
     */
    @GET("api/pix/query/{transactionId}")
    Single<QrCodeQueryResponse> queryPix(
            @Path("transactionId") String transactionId,
            @Header("logicalNumber") String logicalNumber,
            @Header("merchantCode") String merchantCode
    );

    /**
     * Devolução (estorno) de uma cobrança PIX
     */
    @HTTP(hasBody = true, method = "DELETE", path = "api/pix/devolution/{transactionId}")
    Single<QrCodePixResponse> devolvePix(
            @Path("transactionId") String transactionId,
            @Body QrCodePixRequest request
    );

    /**
     * Reset identificado pelo número de série (sn)
     */
    @GET("api/reset")
    Single<Unit> reset(@Query("sn") String transactionId);
}
