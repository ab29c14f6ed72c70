/*
 * Holds two static client settings and two static checks of typed card data: the number check runs
 * the Luhn sum, which isValidPan and isValid reuse, and the date check compares months.
 */
package common;

import java.util.Calendar;

/**
 * Client settings set by config, and the checks of typed card data: the card number (Luhn) and
 * the expiry date ("MM/yyyy", not before the current month).
 */
public final class SystemProperties2 {
    public static String clientKey;
    public static String appName;

    private SystemProperties2() {
    }

    public static boolean isValidCardNumber(String number) {
        // Non-digits, or a length outside 12 to 19, fail before any sum is taken.
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            // Every second digit from the right is doubled, and a result above 9 drops 9, so 8
            // becomes 16 and then 7.
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    public static boolean isValidPan(String pan) {
        return isValidCardNumber(pan);
    }

    public static boolean isValid(String pan) {
        return isValidCardNumber(pan);
    }

    public static boolean isValidDate(String date) {
        if (date == null || !date.matches("\\d{2}/\\d{4}")) {
            return false;
        }
        int month = Integer.parseInt(date.substring(0, 2));
        int year = Integer.parseInt(date.substring(3));
        if (month < 1 || month > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        // Both sides count months as year times 12 plus a zero-based month, so "03/2030" gives
        // 24362, and the current month itself still passes.
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        return year * 12 + (month - 1) >= current;
    }
}
