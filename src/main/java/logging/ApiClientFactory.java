/*
 * Kotlin lambda whose invoke builds a new Retrofit client for a fixed events base URL, with Gson
 * turning request and response bodies to and from JSON. INSTANCE is the shared lambda object.
 */
package logging;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Lambda;

public final class ApiClientFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory(0);

    public ApiClientFactory(int i) {
        super(i);
    }

    @Override // Function0
    public final Object invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://events.baselime.io");
        Gson json = new Gson();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(json));
        // Nothing is cached, so each invoke returns a separate client.
        return builder.build();
    }
}
