package app.network;

import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.ApiSuccess;

import com.dormenix.payossdk.internal.model.api.PayOsSdkApiError;
import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the portal and physical APIs: hands the handler an ApiSuccess with the body for
 * a 2xx answer, an ApiFailure with the HTTP code and the parsed PayOsSdkApiError for any other answer,
 * and an ApiFailure with code -1 when no answer arrived.
 */
public final class ApiCallback<T> implements Callback<T> {
    public final Function1<ApiResult, ?> handler;

    public ApiCallback(Function1<ApiResult, ?> handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            handler.invoke(new ApiSuccess(response.body()));
            return;
        }
        PayOsSdkApiError apiError = null;
        try {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                apiError = new Gson().fromJson(errorBody.charStream(), PayOsSdkApiError.class);
            }
        } catch (RuntimeException unreadable) {
            // an error body that is not an API error leaves apiError null
        }
        String message = apiError != null && apiError.getMessage() != null ? apiError.getMessage() : response.message();
        handler.invoke(new ApiFailure(message, response.code(), apiError));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handler.invoke(new ApiFailure(String.valueOf(t.getMessage()), -1, null));
    }
}
