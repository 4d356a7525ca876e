/*
 * Delegates both calls unchanged to android.util.Base64, which AESOperator uses to decode its
 * cipher text.
 */
package utils;

/**
 * Base64 with android.util.Base64's flags (0 = DEFAULT, 2 = NO_WRAP).
 */
public class Base64 {

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
