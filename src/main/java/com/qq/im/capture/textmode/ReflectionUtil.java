/*
 * Looks up fields and methods by name through reflection, makes them accessible, and reads field
 * values. Checked reflection exceptions become the matching unchecked Error types. Field lookup
 * searches the class and then its superclasses, stopping before Object. Method lookup checks only
 * the given class.
 */
package com.qq.im.capture.textmode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Object getFieldValue(Object obj, String objName) {
        try {
            // The search starts at obj's runtime class, so a null obj throws NullPointerException.
            return findField(obj.getClass(), objName).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        } catch (IllegalArgumentException e2) {
            throw e2;
        }
    }

    public static Field findField(Class clazz, String filedName) {
        try {
            Field field = findFieldInHierarchy(clazz, filedName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new NoSuchFieldError(filedName);
        }
    }

    // 依次在类及其父类（不含 Object）中查找声明的字段
    private static Field findFieldInHierarchy(Class clazz, String fieldName) throws NoSuchFieldException {
        // When no class matches, the exception from the starting class is rethrown, not the last
        // one.
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            while (true) {
                clazz = clazz.getSuperclass();
                if (clazz == null || clazz.equals(Object.class)) {
                    throw e;
                }
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException e2) {
                }
            }
        }
    }

    public static Method findMethod(Class clazz, String methodName, Class... parameterTypes) {
        try {
            // Only methods declared on clazz itself are found, not inherited ones, and parameter
            // types must match exactly.
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(methodName);
        }
    }

    public static int getIntFieldValue(Object obj, String objName) {
        try {
            // Field.getInt accepts int fields and narrower types it can widen; any other type
            // raises IllegalArgumentException, which is passed through.
            return findField(obj.getClass(), objName).getInt(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        } catch (IllegalArgumentException e2) {
            throw e2;
        }
    }
}
