package api;

import app.api.TerminalApi;
import app.model.dto.PayOsSdkCheckLayoutDTO;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData;
import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import sdkversion.Version;

/**
 * The portal API. It extends TerminalApi because one Retrofit service of this type serves both.
 */
public interface ApiService extends TerminalApi {
    @POST("auth")
    Call<PayOsSdkAuthData> authenticate(@Header("Authorization") String authorization, @Body PayOsSdkAuthRequest request);

    @GET("version")
    Call<Version> getVersion();

    @GET("layout")
    Call<PayOsSdkCheckLayoutDTO> checkLayout();
}
