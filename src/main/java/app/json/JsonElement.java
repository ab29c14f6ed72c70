package app.json;

import java.io.IOException;

public abstract class JsonElement {
    @Override
    public final String toString() {
        // An IOException here is treated as a broken invariant and rethrown as an AssertionError.
        try {
            StringBuilder builder = new StringBuilder();
            I2.c_2 writer = new I2.c_2(new C2.u_2(builder));
            writer.k = 1;
            D2.m_2.e(writer, this);
            return builder.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
