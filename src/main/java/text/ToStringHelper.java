package text;

/**
 * Builds "name=value;" listings field by field into a StringBuffer.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    /** Ends the field begun in field with its value, adds it to buffer and begins the field named next. */
    public static StringBuilder appendField(StringBuilder field, int value, StringBuffer buffer, String next) {
        field.append(value).append(";");
        buffer.append(field);
        return new StringBuilder(next);
    }
}
