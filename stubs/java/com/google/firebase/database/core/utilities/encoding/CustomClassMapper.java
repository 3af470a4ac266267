// Stand-in for Firebase Realtime Database (not served here): converts the plain values read into the app's classes.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Converts plain database values (Map, List, String, Long, Double, Boolean) into Java classes:
 * boxed numbers, strings, enums, Lists, Maps with String keys, and beans that have a no-argument
 * constructor, filled through their setters or fields (also the private fields behind getters).
 */
public class CustomClassMapper {

    private static final Map<Class<?>, BeanMapper<?>> MAPPERS = new ConcurrentHashMap<>();

    public static <T> T convertToCustomClass(Object object, Class<T> clazz) {
        return deserializeToClass(object, clazz);
    }

    @SuppressWarnings("unchecked")
    private static <T> T deserializeToType(Object o, Type type) {
        if (o == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            return deserializeToParameterizedType(o, (ParameterizedType) type);
        }
        if (type instanceof Class) {
            return deserializeToClass(o, (Class<T>) type);
        }
        if (type instanceof WildcardType) {
            Type[] lower = ((WildcardType) type).getLowerBounds();
            if (lower.length > 0) {
                throw new DatabaseException("Generic lower-bounded wildcard types are not supported");
            }
            return deserializeToType(o, ((WildcardType) type).getUpperBounds()[0]);
        }
        throw new DatabaseException("Class " + type + " is not supported as a value type");
    }

    @SuppressWarnings("unchecked")
    private static <T> T deserializeToClass(Object o, Class<T> clazz) {
        if (o == null) {
            return null;
        }
        if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class
                || clazz == Character.class) {
            return (T) deserializeToPrimitive(o, clazz);
        }
        if (clazz == String.class) {
            if (o instanceof String) {
                return (T) o;
            }
            throw new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to String");
        }
        if (clazz.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (clazz.getTypeParameters().length > 0) {
            throw new DatabaseException("Class " + clazz.getName()
                    + " has generic type parameters, please use GenericTypeIndicator instead");
        }
        if (clazz == Object.class) {
            return (T) o;
        }
        if (clazz.isEnum()) {
            if (!(o instanceof String)) {
                throw new DatabaseException("Expected a String while deserializing to enum " + clazz
                        + " but got a " + o.getClass());
            }
            for (Object constant : clazz.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(o)) {
                    return (T) constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + clazz.getName() + " for value \"" + o + "\"");
        }
        if (o instanceof Map) {
            BeanMapper<T> mapper = (BeanMapper<T>) MAPPERS.computeIfAbsent(clazz, BeanMapper::new);
            return mapper.deserialize((Map<String, Object>) o);
        }
        throw new DatabaseException("Can't convert object of type " + o.getClass().getName() + " to type " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T deserializeToParameterizedType(Object o, ParameterizedType type) {
        Class<?> raw = (Class<?>) type.getRawType();
        if (List.class.isAssignableFrom(raw)) {
            if (!(o instanceof List)) {
                throw new DatabaseException("Expected a List while deserializing, but got a " + o.getClass());
            }
            Type element = type.getActualTypeArguments()[0];
            List<Object> result = new ArrayList<>();
            for (Object item : (List<Object>) o) {
                result.add(deserializeToType(item, element));
            }
            return (T) result;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Type keyType = type.getActualTypeArguments()[0];
            if (keyType instanceof WildcardType) {
                keyType = ((WildcardType) keyType).getUpperBounds()[0];
            }
            // Key types String, Object and an unbounded wildcard pass this check, while the real
            // mapper accepts only String keys.
            if (keyType != String.class && keyType != Object.class) {
                throw new DatabaseException("Only Maps with string keys are supported, but found Map with key type " + keyType);
            }
            Type valueType = type.getActualTypeArguments()[1];
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<String, Object> entry : expectMap(o).entrySet()) {
                result.put(entry.getKey(), deserializeToType(entry.getValue(), valueType));
            }
            return (T) result;
        }
        if (java.util.Collection.class.isAssignableFrom(raw)) {
            throw new DatabaseException("Collections are not supported, please use Lists instead");
        }
        // A bean reached through a parameterized type is filled with its type variables left
        // unresolved, so a property typed by one of them fails in deserializeToType, while the
        // real mapper maps each variable to its actual type argument.
        BeanMapper<T> mapper = (BeanMapper<T>) MAPPERS.computeIfAbsent(raw, BeanMapper::new);
        return mapper.deserialize(expectMap(o));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> expectMap(Object o) {
        if (o instanceof Map) {
            return (Map<String, Object>) o;
        }
        // Only this stub turns a List into a Map keyed by index; the real mapper throws for
        // anything that is not a Map.
        if (o instanceof List) {
            Map<String, Object> map = new HashMap<>();
            List<Object> list = (List<Object>) o;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(String.valueOf(i), list.get(i));
                }
            }
            return map;
        }
        throw new DatabaseException("Expected a Map while deserializing, but got a " + o.getClass());
    }

    private static Object deserializeToPrimitive(Object o, Class<?> clazz) {
        if (clazz == Integer.class || clazz == int.class) {
            long value = toLong(o, "int");
            if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + o);
            }
            return (int) value;
        }
        if (clazz == Long.class || clazz == long.class) {
            return toLong(o, "long");
        }
        if (clazz == Double.class || clazz == double.class) {
            return toDouble(o);
        }
        if (clazz == Float.class || clazz == float.class) {
            return (float) toDouble(o);
        }
        if (clazz == Short.class || clazz == short.class || clazz == Byte.class || clazz == byte.class
                || clazz == Character.class || clazz == char.class) {
            throw new DatabaseException("Deserializing values to " + clazz.getSimpleName() + " is not supported");
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            if (o instanceof Boolean) {
                return o;
            }
            throw new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to boolean");
        }
        throw new DatabaseException("Unknown primitive type: " + clazz);
    }

    private static long toLong(Object o, String target) {
        if (o instanceof Integer || o instanceof Long) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double) {
            double value = (Double) o;
            if (value >= Long.MIN_VALUE && value <= Long.MAX_VALUE) {
                return (long) value;
            }
            throw new DatabaseException("Numeric value out of 64-bit long range: " + o);
        }
        throw new DatabaseException("Failed to convert a value of type " + o.getClass().getName() + " to " + target);
    }

    private static double toDouble(Object o) {
        // Any Number is widened here without a check, while the real mapper throws when a Long
        // cannot be held exactly as a double.
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        throw new DatabaseException("Failed to convert a value of type " + o.getClass().getName() + " to double");
    }

    /** Fills beans of one class. */
    private static final class BeanMapper<T> {
        private final Class<T> clazz;
        private final Constructor<T> constructor;
        private final Map<String, Method> setters = new HashMap<>();
        private final Map<String, Field> fields = new HashMap<>();

        BeanMapper(Class<T> clazz) {
            this.clazz = clazz;
            Constructor<T> found;
            try {
                found = clazz.getDeclaredConstructor();
                found.setAccessible(true);
            } catch (NoSuchMethodException e) {
                found = null;
            }
            this.constructor = found;

            Map<String, String> properties = new HashMap<>();
            // No annotations are read while collecting properties, unlike the real mapper, which
            // skips members marked @Exclude and takes names from @PropertyName.
            for (Method method : clazz.getMethods()) {
                if (isGetter(method)) {
                    String name = propertyName(method.getName());
                    properties.put(name.toLowerCase(Locale.US), name);
                }
            }
            for (Field field : clazz.getFields()) {
                if (isSerializableField(field)) {
                    fields.put(field.getName(), field);
                    properties.put(field.getName().toLowerCase(Locale.US), field.getName());
                }
            }
            for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
                for (Method method : current.getDeclaredMethods()) {
                    if (isSetter(method)) {
                        String name = propertyName(method.getName());
                        if (!setters.containsKey(name)) {
                            method.setAccessible(true);
                            setters.put(name, method);
                            properties.put(name.toLowerCase(Locale.US), name);
                        }
                    }
                }
                for (Field field : current.getDeclaredFields()) {
                    String name = properties.get(field.getName().toLowerCase(Locale.US));
                    if (name != null && isSerializableField(field) && !fields.containsKey(name)) {
                        field.setAccessible(true);
                        fields.put(name, field);
                    }
                }
            }
        }

        T deserialize(Map<String, Object> values) {
            if (constructor == null) {
                throw new DatabaseException("Class " + clazz.getName() + " does not define a no-argument constructor.");
            }
            T instance;
            try {
                instance = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't create " + clazz.getName(), e);
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String key = entry.getKey();
                try {
                    Method setter = setters.get(key);
                    if (setter != null) {
                        Object value = deserializeToType(entry.getValue(), setter.getGenericParameterTypes()[0]);
                        if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
                            setter.invoke(instance, value);
                        }
                        continue;
                    }
                    // A key with neither a setter nor a field is skipped silently, while the real
                    // mapper logs a warning for it.
                    Field field = fields.get(key);
                    if (field != null) {
                        Object value = deserializeToType(entry.getValue(), field.getGenericType());
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(instance, value);
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Can't set " + key + " on " + clazz.getName(), e);
                }
            }
            return instance;
        }

        private static boolean isGetter(Method method) {
            String name = method.getName();
            if (!(name.startsWith("get") || name.startsWith("is")) || method.getParameterCount() != 0
                    || method.getReturnType() == void.class || Modifier.isStatic(method.getModifiers())
                    || method.getDeclaringClass() == Object.class || name.equals("get") || name.equals("is")) {
                return false;
            }
            return !name.startsWith("is") || method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        }

        private static boolean isSetter(Method method) {
            String name = method.getName();
            return name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1
                    && Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers());
        }

        private static boolean isSerializableField(Field field) {
            int modifiers = field.getModifiers();
            return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
        }

        private static String propertyName(String methodName) {
            String stripped = methodName.startsWith("is") ? methodName.substring(2) : methodName.substring(3);
            char[] chars = stripped.toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }
    }
}
