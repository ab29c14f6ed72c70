/*
 * Null node: any JsonNull equals any other and all share one class-based hash, so new instances
 * behave like INSTANCE.
 */
package app.json;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public final boolean equals(Object object) {
        return object instanceof JsonNull;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();
    }
}
