package cn.jiguang.commons.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Calls a public or hidden method by name; null arrays mean no arguments. An exception thrown
     * by the method itself is rethrown as it is, so callers can catch SecurityException.
     */
    public static Object invokeMethod(Object target, String name, Object[] args, Class[] paramTypes) throws Exception {
        Class[] types = paramTypes == null ? new Class[0] : paramTypes;
        Method method = null;
        // The lookup walks up from the runtime class, so private methods declared in a superclass
        // are found too.
        for (Class c = target.getClass(); method == null && c != null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // Only a miss in the topmost class rethrows, so NoSuchMethodException means no
                // class in the chain declares the method.
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
        method.setAccessible(true);
        try {
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            // An Error thrown by the method stays wrapped in the InvocationTargetException.
            throw e;
        }
    }
}
