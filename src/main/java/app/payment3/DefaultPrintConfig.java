package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import v5.f;
import v5.h_2;

/**
 * Json instance copied from the default configuration with two options switched on.
 */
public abstract class DefaultPrintConfig {
    public static final h_2 DEFAULT_CONFIG;

    static {
        v5.c_2 defaults = v5.c_2.d;
        Intrinsics.checkNotNullParameter(defaults, "from");

        v5.d_2 builder = new v5.d_2();
        f source = defaults.a;
        // Builder fields a/b and f/g take source fields b/a and g/f. The constructor call below
        // takes them in that crossed order.
        builder.a = source.b;
        builder.b = source.a;
        String indent = builder.c = source.c;
        builder.d = source.d;
        builder.e = source.e;
        builder.f = source.g;
        builder.g = source.f;
        builder.h = defaults.b;
        // These two flags are the options switched on; all other settings keep the default values.
        builder.b = true;
        builder.d = true;

        // Class initialization fails unless the indent copied from the defaults is four spaces.
        if (!Intrinsics.areEqual(indent, "    ")) {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
        boolean first = builder.b;
        boolean fourth = builder.d;
        v5.a_2 mode = builder.f;
        boolean second = builder.a;
        String text = builder.c;
        String name = builder.e;
        boolean flag = builder.g;
        f configuration = new f(first, second, text, fourth, name, flag, mode);

        O2.a_2 module = builder.h;
        Intrinsics.checkNotNullParameter(module, "module");
        h_2 json = new h_2(configuration, module);
        if (!module.equals(x5.a_2.a)) {
            v5.a_2 noneMode = v5.a_2.NONE;
        }
        DEFAULT_CONFIG = json;
    }
}
