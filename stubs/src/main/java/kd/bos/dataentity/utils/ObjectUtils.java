// Stand-in for the host platform's ObjectUtils.
package kd.bos.dataentity.utils;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Reports null, a zero-length array or an empty collection as empty; every other object counts as
 * not empty.
 */
public class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }
}
