// Stand-in for the Firebase Realtime Database SDK (not served here): a small working replacement that serves a JSON tree from a file; only the members this app calls.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

/**
 * The value at a location when it was read, held as a Map, List, String, Boolean, Long or Double
 * (null when absent); getValue(Class) converts it, and fills the public fields of a plain class
 * from an object node, by field name.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * Converts the value: String, boolean, int, long, double and float (and their boxes), Map,
     * List, or a class with a no-argument constructor whose public fields are filled from the keys
     * of an object node (other keys are ignored). Null when absent; DatabaseException when the
     * value does not fit.
     */
    public <T> T getValue(Class<T> valueType) {
        @SuppressWarnings("unchecked")
        T result = (T) convert(value, valueType, key == null ? "/" : key);
        return result;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }

    private static Long asIndex(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The value at a '/'-separated path below root, or null when any key is missing. */
    static Object valueAt(Object root, String path) {
        Object current = root;
        if (path.isEmpty()) {
            return current;
        }
        for (String k : path.split("/")) {
            if (current instanceof Map) {
                current = ((Map<?, ?>) current).get(k);
            } else if (current instanceof List) {
                Long index = asIndex(k);
                List<?> list = (List<?>) current;
                current = index != null && index >= 0 && index < list.size() ? list.get(index.intValue()) : null;
            } else {
                return null;
            }
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    private static Object convert(Object value, Class<?> type, String where) {
        if (value == null) {
            return null;
        }
        if (type == Object.class) {
            return value;
        }
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw mismatch(value, type, where);
        }
        if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw mismatch(value, type, where);
        }
        if (type == Integer.class || type == int.class || type == Long.class || type == long.class
                || type == Double.class || type == double.class || type == Float.class || type == float.class) {
            if (!(value instanceof Number)) {
                throw mismatch(value, type, where);
            }
            Number n = (Number) value;
            if (type == Integer.class || type == int.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range at " + where + ": " + n);
                }
                return n.intValue();
            }
            if (type == Long.class || type == long.class) {
                return n.longValue();
            }
            if (type == Double.class || type == double.class) {
                return n.doubleValue();
            }
            return n.floatValue();
        }
        if (Map.class.isAssignableFrom(type)) {
            if (value instanceof Map) {
                return value;
            }
            throw mismatch(value, type, where);
        }
        if (List.class.isAssignableFrom(type)) {
            if (value instanceof List) {
                return value;
            }
            throw mismatch(value, type, where);
        }
        if (type.isEnum()) {
            if (value instanceof String) {
                for (Object constant : type.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(value)) {
                        return constant;
                    }
                }
            }
            throw mismatch(value, type, where);
        }
        if (type.isPrimitive() || type.isArray() || type.isInterface()) {
            throw new DatabaseException("Cannot convert to " + type.getName() + " at " + where);
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, type, where);
        }
        return toBean((Map<?, ?>) value, type, where);
    }

    private static Object toBean(Map<?, ?> map, Class<?> type, String where) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create an instance of " + type.getName(), e);
        }
        for (Field field : type.getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod)) {
                continue;
            }
            if (!map.containsKey(field.getName())) {
                continue;
            }
            Object fieldValue = convert(map.get(field.getName()), field.getType(), where + "/" + field.getName());
            if (fieldValue == null && field.getType().isPrimitive()) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(bean, fieldValue);
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not set field " + field.getName() + " of " + type.getName(), e);
            }
        }
        return bean;
    }

    private static DatabaseException mismatch(Object value, Class<?> type, String where) {
        return new DatabaseException("Failed to convert a value of type " + value.getClass().getName()
                + " to " + type.getName() + " at " + where);
    }
}
