/*
 * Holds one JsonSerializer, shared by every caller through a static field.
 */
package app.payment3;

import app.json.JsonSerializer;

public abstract class Constants {

    public static final JsonSerializer helper = new JsonSerializer();
}
