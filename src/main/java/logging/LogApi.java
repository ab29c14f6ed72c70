package logging;

import J4.m_2;

import V5.N_2;

import Y5.i_2;
import Y5.o_2;
import Y5.s_2;

import java.util.List;

public interface LogApi {
    /**
     * The {logs} placeholder takes the first argument; the key and the service are sent as the
     * x-api-key and x-service values.
     */
    @o_2("/v1/{logs}")
    Object postLogs(@s_2("logs") String logs, @i_2("x-api-key") String apiKey, @i_2("x-service") String service, @Y5.a_2 List<LogEvent> events, O4.d_2<? super N_2<m_2>> continuation);
}
