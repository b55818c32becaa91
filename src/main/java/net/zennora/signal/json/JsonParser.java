/*
 * Builds objects from a JSON document by reflection. The constructor parses the text once into
 * root. parse creates the target through its no-argument constructor, then, for each non-static
 * declared field whose name has a non-null member, reads a value of the matching kind and sets the
 * field. Any other field type is read as a nested object by calling parse again on that member, so
 * one call fills a whole tree of plain classes. JSON and reflection failures surface as
 * IllegalArgumentException.
 */
package net.zennora.signal.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Fills the fields of a new object from the JSON members of the same names. */
public class JsonParser implements Closeable {
    private final JSONObject root;

    public JsonParser(String json) {
        try {
            root = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Reads type from source, or from the whole document when source is null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T parse(Class<T> type, JSONObject source) {
        JSONObject json = source != null ? source : root;
        try {
            // setAccessible is never called on the constructor, so the type needs a no-argument
            // constructor it is allowed to call; otherwise the IllegalAccessException is wrapped
            // below.
            T result = type.getDeclaredConstructor().newInstance();
            // Only fields declared on this class are read; inherited fields keep whatever the
            // constructor gave them.
            for (Field field : type.getDeclaredFields()) {
                String name = field.getName();
                // isNull is true both for a missing member and for an explicit JSON null, so such
                // fields keep their constructor defaults.
                if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                Object value;
                if (fieldType == String.class) {
                    value = json.getString(name);
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    value = json.getBoolean(name);
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    value = json.getInt(name);
                } else if (fieldType == long.class || fieldType == Long.class) {
                    value = json.getLong(name);
                } else if (fieldType == double.class || fieldType == Double.class) {
                    value = json.getDouble(name);
                } else if (fieldType.isEnum()) {
                    // The string must match a constant's name exactly. Enum.valueOf already throws
                    // IllegalArgumentException, and that exception passes through the catch below
                    // unwrapped.
                    value = Enum.valueOf((Class) fieldType, json.getString(name));
                } else {
                    // Any type not matched above, arrays and lists included, is read as an object,
                    // and getJSONObject throws for a member that is not an object.
                    value = parse(fieldType, json.getJSONObject(name));
                }
                field.setAccessible(true);
                field.set(result, value);
            }
            return result;
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Holds nothing to release; declared as Closeable's, which callers catch. */
    @Override
    public void close() throws IOException {
    }
}
