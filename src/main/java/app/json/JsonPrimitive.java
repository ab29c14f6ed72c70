/*
 * Wraps one Boolean, Number or String as a JSON leaf; each constructor rejects null with
 * NullPointerException. equals and hashCode compare values numerically across types, so Integer 5
 * and Long 5 match, while a String "5" never matches a number. getNumber, getAsString and
 * getBigInteger convert between the stored form and the form callers ask for.
 */
package app.json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    // True when the wrapped value is an integral number type
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        // Checks the raw stored value, so a String holding "12" is not integral even though
        // getNumber can parse it; Float, Double and BigDecimal are not integral either.
        Serializable serializable = jsonPrimitive.value;
        return (serializable instanceof Number) && ((((Number) serializable) instanceof BigInteger) || (((Number) serializable) instanceof Long) || (((Number) serializable) instanceof Integer) || (((Number) serializable) instanceof Short) || (((Number) serializable) instanceof Byte));
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null && JsonPrimitive.class == object.getClass()) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) object;
                Serializable serializable = this.value;
                Serializable otherSerializable = jsonPrimitive.value;
                if (serializable == null) {
                    if (otherSerializable == null) {
                        return true;
                    }
                } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                    // Without a BigInteger both sides fit in a long, so Integer 5 equals Long 5;
                    // with one, both are widened to BigInteger.
                    if (!(serializable instanceof BigInteger) && !(otherSerializable instanceof BigInteger)) {
                        if (getNumber().longValue() == jsonPrimitive.getNumber().longValue()) {
                            return true;
                        }
                    } else {
                        return getBigInteger().equals(jsonPrimitive.getBigInteger());
                    }
                } else {
                    // If either side is not a number, plain equals decides, so Boolean true only
                    // matches Boolean true.
                    if (!(serializable instanceof Number) || !(otherSerializable instanceof Number)) {
                        return serializable.equals(otherSerializable);
                    }
                    // Two BigDecimals compare by compareTo, ignoring scale, so 1.0 equals 1.00.
                    if ((serializable instanceof BigDecimal) && (otherSerializable instanceof BigDecimal)) {
                        if ((serializable instanceof BigDecimal ? (BigDecimal) serializable : com.google.gson.internal.NumberLimits.parseBigDecimal(getAsString())).compareTo(otherSerializable instanceof BigDecimal ? (BigDecimal) otherSerializable : com.google.gson.internal.NumberLimits.parseBigDecimal(jsonPrimitive.getAsString())) == 0) {
                            return true;
                        }
                    } else {
                        // Mixed non-integral numbers compare as doubles: Integer 1 equals Double
                        // 1.0, and NaN is made equal to NaN.
                        double thisDouble = serializable instanceof Number ? getNumber().doubleValue() : Double.parseDouble(getAsString());
                        double otherDouble = otherSerializable instanceof Number ? jsonPrimitive.getNumber().doubleValue() : Double.parseDouble(jsonPrimitive.getAsString());
                        if (thisDouble == otherDouble || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * BigIntegers are returned as is, and other integral types widen through longValue. Everything
     * else is parsed from getAsString, so Double 2.5 or Boolean true makes the parse fail with
     * NumberFormatException.
     */
    public final BigInteger getBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(getNumber().longValue());
        }
        String asString = getAsString();
        return com.google.gson.internal.NumberLimits.parseBigInteger(asString);
    }

    /**
     * A String value is wrapped in a LazilyParsedNumber instead of being parsed here. A Boolean value throws
     * UnsupportedOperationException.
     */
    public final Number getNumber() {
        Number lazilyParsedNumber;
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            lazilyParsedNumber = (Number) serializable;
        } else if (serializable instanceof String) {
            lazilyParsedNumber = new com.google.gson.internal.LazilyParsedNumber((String) serializable);
        } else {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        return lazilyParsedNumber;
    }

    /**
     * Numbers print through toString, so Double 1.0 gives "1.0" and Integer 7 gives "7".
     */
    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        long longValue;
        // Integral values hash their long value; other numbers hash the bit pattern of their
        // double.
        if (isIntegral(this)) {
            longValue = getNumber().longValue();
        } else {
            if (!(serializable instanceof Number)) {
                return serializable.hashCode();
            }
            longValue = Double.doubleToLongBits(getNumber().doubleValue());
        }
        // Folds the 64 bits into 32 as Long.hashCode does, so Long 5 gives 5 and Long -1 gives 0.
        return (int) ((longValue >>> 32) ^ longValue);
    }

    public JsonPrimitive(Number value) {
        Objects.requireNonNull(value);
        this.value = value;
    }

    public JsonPrimitive(String value) {
        Objects.requireNonNull(value);
        this.value = value;
    }
}
