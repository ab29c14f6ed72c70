/*
 * JSON array node backed by an ArrayList; equals and hashCode delegate to it, so arrays match when
 * they hold equal elements in the same order.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable {
    public final ArrayList elements = new ArrayList();

    @Override
    public final boolean equals(Object object) {
        return object == this || (object instanceof JsonArray && ((JsonArray) object).elements.equals(this.elements));
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Returns the list's own iterator, so remove through it changes the array.
        return this.elements.iterator();
    }
}
