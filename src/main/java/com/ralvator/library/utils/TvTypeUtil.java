/*
 * Decides from a language id and a language code whether the TV type applies.
 */
package com.ralvator.library.utils;

public class TvTypeUtil {

    public static boolean isTvType(int languageId, String language) {
        // True when languageId is 1; otherwise true unless language is en, fr or de-rde, and a
        // null language gives true.
        return languageId == 1 || (!"en".equals(language))
                && (!"fr".equals(language)) && (!"de-rde".equals(language));
    }
}
