package cn.jiguang.commons.storage;

import java.util.Collection;
import java.util.Map;

public class DataValidator {
    /** Usable cached data: not null, and not an empty string, collection or map. */
    public static boolean isValid(Object data) {
        if (data instanceof CharSequence) {
            return ((CharSequence) data).length() > 0;
        }
        if (data instanceof Collection) {
            return !((Collection) data).isEmpty();
        }
        if (data instanceof Map) {
            return !((Map) data).isEmpty();
        }
        // Any other non-null value counts as valid, including 0, false and an empty array.
        return data != null;
    }
}
