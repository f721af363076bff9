package com.jalvobex.mobile.model.entities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DataUtils {

    /**
     * Returns a new object of first's class (which needs a no-arg constructor) where every field,
     * including inherited ones, takes first's value when non-null and second's value otherwise.
     * Neither argument is changed. When second is null, or is not an instance of the class that
     * declares a field, that field keeps first's value. Primitive fields always take first's value.
     * Static and final fields are left as the constructor sets them.
     */
    public static Object mergeObjects(Object first, Object second)
            throws InstantiationException, IllegalAccessException {
        Object merged = first.getClass().newInstance();
        for (Class<?> clazz = first.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(first);
                if (value == null && second != null && clazz.isInstance(second)) {
                    value = field.get(second);
                }
                field.set(merged, value);
            }
        }
        return merged;
    }
}
