/*
 * Object node storing members in a Gson LinkedTreeMap, which keeps insertion order and, given
 * false, refuses null values; equals and hashCode delegate to it.
 */
package app.json;

public final class JsonObject extends JsonElement {
    public final com.google.gson.internal.LinkedTreeMap members = new com.google.gson.internal.LinkedTreeMap(false);

    @Override
    public final boolean equals(Object object) {
        return object == this || (object instanceof JsonObject && ((JsonObject) object).members.equals(this.members));
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }
}
