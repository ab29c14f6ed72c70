/*
 * Declares one suspending Retrofit POST that sends a list of LogEvent to /v1/{logs}, passing the
 * API key and service name as headers.
 */
package logging;

import kotlin.Unit;

import retrofit2.Response;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

public interface LogApi {
    @POST("/v1/{logs}")
    Object postLogs(@Path("logs") String logs, @Header("x-api-key") String apiKey, @Header("x-service") String service, @retrofit2.http.Body List<LogEvent> events, kotlin.coroutines.Continuation<? super Response<Unit>> continuation);
}
