// Stand-in for Flutter's MethodCodec, in the JSON form of Flutter's JSONMethodCodec: a call is
// {"method":m,"args":a}, a success reply [result], an error reply [code,message,details].
// Values JSON cannot hold travel as their text.
package codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import messaging.MethodCall;

public class EnvelopeCodec {

    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            return encode(new JSONObject().put("method", call.method).put("args", wrap(call.arguments)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            Object json = decode(message);
            if (json instanceof JSONObject) {
                JSONObject map = (JSONObject) json;
                Object args = map.opt("args");
                return new MethodCall(map.getString("method"), args == JSONObject.NULL ? null : args);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        throw new IllegalArgumentException("Invalid method call: " + message);
    }

    public ByteBuffer encodeSuccess(Object result) {
        return encode(new JSONArray().put(wrap(result)));
    }

    public ByteBuffer encodeError(String errorCode, String errorMessage, Object errorDetails) {
        return encode(new JSONArray().put(errorCode).put(errorMessage).put(wrap(errorDetails)));
    }

    /** The result of a success envelope; an error envelope throws a Failure. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            Object json = decode(envelope);
            if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                if (array.length() == 1) {
                    return unwrap(array.opt(0));
                }
                if (array.length() == 3 && array.opt(0) instanceof String) {
                    // Flutter's JSONMethodCodec throws its FlutterException for an error envelope;
                    // this stub throws its own Failure instead, carrying the code, the message and
                    // the unwrapped details.
                    throw new Failure(array.getString(0), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        throw new IllegalArgumentException("Invalid envelope: " + envelope);
    }

    private static Object wrap(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null && value != null ? String.valueOf(value) : wrapped;
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    private static ByteBuffer encode(Object json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes).flip();
        return buffer;
    }

    private static Object decode(ByteBuffer message) throws JSONException {
        ByteBuffer copy = message.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
    }

    /** An error envelope: code, message and details. */
    public static final class Failure extends RuntimeException {
        public final String code;
        public final Object details;

        public Failure(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
