package app.payment3;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Json instance copied from the default configuration with two options switched on.
 */
public abstract class DefaultPrintConfig {
    public static final Json DEFAULT_CONFIG = JsonKt.Json(Json.Default, builder -> {
        // These two flags are the options switched on; all other settings keep the default values.
        builder.setEncodeDefaults(true);
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });
}
