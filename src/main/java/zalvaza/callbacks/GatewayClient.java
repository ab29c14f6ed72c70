package zalvaza.callbacks;

import C5.A_2;
import C5.B;
import C5.M_2;
import C5.z_2;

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

import kotlin.jvm.internal.Intrinsics;

import util.BitmapUtils;

/**
 * Cliente HTTP configurado para comunicação com o gateway de pagamento.
 *
 * Mantém uma instância estática única da API. Configura logging (quando habilitado),
 * timeouts informados em segundos, TLS 1.3/1.2 e os protocolos HTTP/2 e HTTP/1.1.
 */
public final class GatewayClient {

    public static PaymentApi client;

    public final Context context;

    /**
     * Only the first instance builds the shared static client; later instances reuse it, so their
     * timeout is not applied.
     */
    public GatewayClient(Context context, long timeout) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        try {
            if (client == null) {
                P5.b_2 loggingInterceptor = new P5.b_2();
                loggingInterceptor.a = 4;
                // The timeout arrives in seconds; for example 30 becomes 30000 ms, used for all
                // three timeouts below.
                long timeoutMs = timeout * 1000;
                N2.a_2 connectionPool = new N2.a_2(1, 60L, TimeUnit.SECONDS);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                tmf.init((KeyStore) null);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                Intrinsics.checkNotNullExpressionValue(trustManagers, "tmf.trustManagers");
                List<TrustManager> x509TrustManagers = new ArrayList<>();
                // Only the X509 trust managers from the default set are kept.
                for (TrustManager trustManager : trustManagers) {
                    if (trustManager instanceof X509TrustManager) {
                        x509TrustManagers.add(trustManager);
                    }
                }
                X509TrustManager trustManager2 = (X509TrustManager) K4.l_2.c0(x509TrustManagers);
                // TLS sessions are cached through the context so later connections can resume
                // them.
                SocketFactory socketFactory = SSLCertificateSocketFactory.getDefault(0, new SSLSessionCache(this.context));
                Intrinsics.checkNotNullExpressionValue(socketFactory, "getDefault(0, sessionCache)");
                G0.b_2 builder = new G0.b_2(C5.j_2.e);
                // This connection spec allows only TLS 1.3 and TLS 1.2.
                builder.f(M_2.TLS_1_3, M_2.TLS_1_2);
                if (!builder.a) {
                    throw new IllegalArgumentException("no cipher suites for cleartext connections");
                }
                builder.c = null;
                C5.j_2 spec = builder.b();
                z_2 b = new z_2();
                b.b = connectionPool;
                b.a(K4.m_2.V(new B[]{B.HTTP_2, B.HTTP_1_1}));
                List specs = BitmapUtils.connectionSpecs(spec);
                specs.equals(b.n);
                b.n = D5.b_2.x(specs);
                H5.b_2 interceptor = new H5.b_2(2);
                b.c.add(interceptor);
                H5.b_2 interceptor2 = new H5.b_2(1);
                b.d.add(interceptor2);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Intrinsics.checkNotNullParameter(unit, "unit");
                b.r = D5.b_2.b(timeoutMs, unit);
                b.t = D5.b_2.b(timeoutMs, unit);
                b.s = D5.b_2.b(timeoutMs, unit);
                // Through this factory every HTTP call gets its own TlsTimingListener.
                b.e = new ConnectionFactoryHandler(0);
                Boolean bl = BuildConfig.LOGS;
                Intrinsics.checkNotNullExpressionValue(bl, "LOGS");
                A_2 clientHttp;
                if (bl.booleanValue()) {
                    // The logging interceptor, whose field a was set to 4 above, is added only
                    // when LOGS is true.
                    b.c.add(loggingInterceptor);
                    clientHttp = new A_2(b);
                } else {
                    clientHttp = new A_2(b);
                }
                A2.o_2 jsonSerializerBuilder = new A2.o_2();
                jsonSerializerBuilder.i = false;
                A2.n_2 jsonSerializer = jsonSerializerBuilder.a();
                C5.l_2 builderRetrofit = new C5.l_2(6);
                builderRetrofit.d = clientHttp;
                V5.i_2 callAdapterFactory = new V5.i_2(1);
                ((ArrayList) builderRetrofit.g).add(callAdapterFactory);
                // The relative paths in PaymentApi resolve against this base address and port.
                builderRetrofit.b("https://gateway.payments.example:8084");
                builderRetrofit.a(new X5.a_2(jsonSerializer));
                client = (PaymentApi) builderRetrofit.e().b(PaymentApi.class);
            }
        } catch (Exception exception) {
            // If building throws, the exception is printed and client stays null, so the next
            // construction tries again.
            exception.printStackTrace();
        }
    }
}
