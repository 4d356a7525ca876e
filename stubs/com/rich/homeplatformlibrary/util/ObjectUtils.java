// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): checks on arguments and values.
package com.rich.homeplatformlibrary.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    public static <T> T checkNull(T object, String name) {
        if (object == null) throw new NullPointerException(name + " == null");
        return object;
    }

    /** Not null and, for text, collections, maps and arrays, not empty. */
    public static boolean isNotEmpty(Object object) {
        if (object == null) return false;
        if (object instanceof CharSequence) return ((CharSequence) object).length() > 0;
        if (object instanceof Collection) return !((Collection<?>) object).isEmpty();
        if (object instanceof Map) return !((Map<?, ?>) object).isEmpty();
        if (object.getClass().isArray()) return Array.getLength(object) > 0;
        return true;
    }
}
