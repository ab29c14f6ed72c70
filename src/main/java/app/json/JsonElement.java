/*
 * Base of a small JSON tree with JsonNull, JsonPrimitive, JsonArray and JsonObject nodes. toString
 * serializes any node by handing it to the static write. write walks the tree recursively into a
 * Gson JsonWriter backed by a StringBuilder.
 */
package app.json;

import com.google.gson.Strictness;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

public abstract class JsonElement {
    @Override
    public final String toString() {
        try {
            StringBuilder builder = new StringBuilder();
            JsonWriter writer = new JsonWriter(Streams.writerForAppendable(builder));
            // Lenient mode lets the writer emit NaN and infinite numbers instead of throwing.
            writer.setStrictness(Strictness.LENIENT);
            write(writer, this);
            return builder.toString();
        } catch (IOException e) {
            // Appending to a StringBuilder never fails with IOException, so one is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Writes the element tree as JSON, as Gson's JsonElement adapter does. */
    static void write(JsonWriter out, JsonElement value) throws IOException {
        if (value == null || value instanceof JsonNull) {
            out.nullValue();
        } else if (value instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) value;
            Serializable v = primitive.value;
            if (v instanceof Number) {
                out.value(primitive.getNumber());
            } else if (v instanceof Boolean) {
                out.value((Boolean) v);
            } else {
                // Any value that is not a number or boolean is written as a quoted string via
                // getAsString.
                out.value(primitive.getAsString());
            }
        } else if (value instanceof JsonArray) {
            out.beginArray();
            for (Object element : (JsonArray) value) {
                write(out, (JsonElement) element);
            }
            out.endArray();
        } else {
            // Every node that is not null, primitive or array is cast to JsonObject. Its members
            // are written in the map's iteration order, so an object holding "a" mapped to an
            // array of 1 and true prints as {"a":[1,true]}.
            out.beginObject();
            for (Object entry : ((JsonObject) value).members.entrySet()) {
                out.name((String) ((Map.Entry) entry).getKey());
                write(out, (JsonElement) ((Map.Entry) entry).getValue());
            }
            out.endObject();
        }
    }
}
