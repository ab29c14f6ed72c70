/*
 * Builds the Retrofit PaymentApi proxy once and keeps it in the static client field; later
 * constructions only store their Context. The constructor builds an OkHttp client first: a
 * one-connection pool, a TLS 1.3/1.2 spec, HTTP/2 and HTTP/1.1, timeouts, and a TLS timing
 * listener for each call. It then wraps that client in Retrofit with RxJava3 Single adapters and a
 * Gson converter. Any exception during setup is printed and leaves client null, so the next
 * construction tries again.
 */
package zalvaza.callbacks;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import com.calmeza.dm_sdk.BuildConfig;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cliente HTTP configurado para comunicação com o gateway de pagamento.
 *
 * Mantém uma instância estática única da API. Configura logging (quando habilitado),
 * timeouts informados em segundos, TLS 1.3/1.2 e os protocolos HTTP/2 e HTTP/1.1.
 */
public final class GatewayClient {

    /**
     * Shared by every instance; stays null until a constructor reaches the final assignment.
     */
    public static PaymentApi client;

    public final Context context;

    public GatewayClient(Context context, long timeout) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        try {
            if (client == null) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // timeout arrives in seconds, so for example 30 becomes 30000 ms, which is used
                // below for the connect, write and read timeouts.
                long timeoutMs = timeout * 1000;
                // Keeps at most one idle connection and evicts it after 60 seconds idle.
                ConnectionPool connectionPool = new ConnectionPool(1, 60L, TimeUnit.SECONDS);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                Intrinsics.checkNotNullExpressionValue(trustManagers, "tmf.trustManagers");
                List<TrustManager> x509TrustManagers = new ArrayList<>();
                for (TrustManager trustManager : trustManagers) {
                    if (trustManager instanceof X509TrustManager) {
                        x509TrustManagers.add(trustManager);
                    }
                }
                // first throws NoSuchElementException if no X509TrustManager was found; the catch
                // below then leaves client null.
                X509TrustManager trustManager2 = (X509TrustManager) CollectionsKt.first(x509TrustManagers);
                SocketFactory socketFactory = SSLCertificateSocketFactory.getDefault(0, new SSLSessionCache(this.context));
                Intrinsics.checkNotNullExpressionValue(socketFactory, "getDefault(0, sessionCache)");
                // Starts from OkHttp's MODERN_TLS spec, limits it to TLS 1.3 and 1.2, and enables
                // every cipher suite the socket supports.
                ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                builder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
                builder.allEnabledCipherSuites();
                ConnectionSpec spec = builder.build();
                OkHttpClient.Builder b = new OkHttpClient.Builder();
                b.connectionPool(connectionPool);
                // OkHttp rejects a protocol list that lacks HTTP_1_1, so it stays alongside
                // HTTP_2.
                b.protocols(CollectionsKt.listOf(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1}));
                List specs = CollectionsKt.listOf(spec);
                b.connectionSpecs(specs);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Intrinsics.checkNotNullParameter(unit, "unit");
                b.connectTimeout(timeoutMs, unit);
                b.writeTimeout(timeoutMs, unit);
                b.readTimeout(timeoutMs, unit);
                // create ignores mode and returns a new TlsTimingListener for every call.
                b.eventListenerFactory(new ConnectionFactoryHandler(0));
                Boolean bl = BuildConfig.LOGS;
                // LOGS is a boxed Boolean; a null value throws here and aborts setup through the
                // catch.
                Intrinsics.checkNotNullExpressionValue(bl, "LOGS");
                OkHttpClient clientHttp;
                if (bl.booleanValue()) {
                    // The logging interceptor, set to level BODY above, is added only
                    // when LOGS is true.
                    b.interceptors().add(loggingInterceptor);
                    clientHttp = b.build();
                } else {
                    clientHttp = b.build();
                }
                GsonBuilder jsonSerializerBuilder = new GsonBuilder();
                jsonSerializerBuilder.disableHtmlEscaping();
                Gson jsonSerializer = jsonSerializerBuilder.create();
                Retrofit.Builder builderRetrofit = new Retrofit.Builder();
                builderRetrofit.client(clientHttp);
                RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
                builderRetrofit.addCallAdapterFactory(callAdapterFactory);
                // The relative paths in PaymentApi resolve against this base address and port; the
                // system property gateway.url points a run at another gateway.
                builderRetrofit.baseUrl(System.getProperty("gateway.url", "https://gateway.payments.example:8084"));
                builderRetrofit.addConverterFactory(GsonConverterFactory.create(jsonSerializer));
                // Assigned last, so a failure anywhere above never publishes a half-built client.
                client = (PaymentApi) builderRetrofit.build().create(PaymentApi.class);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
