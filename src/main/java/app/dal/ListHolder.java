/*
 * Abstract serializable type with one constant, DEFAULT_VALUE, which its static initializer sets
 * to 0.
 */
package app.dal;

import java.io.Serializable;
import java.util.ArrayList;

/** @noinspection unused*/
public abstract class ListHolder implements Serializable {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
