package app.api;

import com.dormenix.payossdk.external.model.terminal.PayOsSdkManageTerminalRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Terminal calls of the portal API (base URL .../smartpos/ of the portal).
 */
public interface TerminalApi {
    /** 2xx while the establishment is active. */
    @GET("terminal/status")
    Call<Void> fetchStatus();

    @POST("terminal/manage")
    Call<Object> manageTerminal(@Body PayOsSdkManageTerminalRequest request);
}
