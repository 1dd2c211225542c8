/*
 * Writes Java values as JSON through an Android JsonWriter, serving as the context that both
 * object encoders and scalar encoders write into. writeValue chooses a form from the runtime type
 * and recurses into arrays, collections and maps. Other objects go to an encoder looked up by
 * exact class, which calls back the add(FieldDescriptor, ...) methods, and those lead into
 * writeField and writeValue again. skipNulls decides whether null fields appear at all, and every
 * checkOpen call throws once open is false.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ScalarEncoder;
import encoders.ScalarEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ScalarEncoderContext {
    public final JsonWriter writer;
    /**
     * Looked up with value.getClass(), so only an exact class match counts; a subclass of a
     * registered type is not matched.
     */
    public final Map objectEncoders;
    public final Map typeEncoders;
    /**
     * Used when no other branch of writeValue applies; its output is wrapped in braces.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, a null field writes neither its name nor a value.
     */
    public final boolean skipNulls;
    /**
     * Starts true. Every checkOpen call fails once it is false.
     */
    public boolean open;

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        String str = field.name;
        checkOpen();
        this.writer.name(str);
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        String str = field.name;
        checkOpen();
        this.writer.name(str);
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        String str = field.name;
        checkOpen();
        this.writer.name(str);
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ScalarEncoderContext add(String value) throws IOException {
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ScalarEncoderContext add(boolean value) throws IOException {
        checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return writeField(value, field.name);
    }

    /**
     * Branch order matters: null, Number, arrays, Collection, Map, registered object encoder,
     * scalar encoder, Enum, then fallback. An Integer, for example, always takes the Number
     * branch, even if an encoder is registered for it.
     */
    public final JsonValueWriter writeValue(Object value) throws IOException {
        if (value == null) {
            this.writer.nullValue();
            return this;
        } else if (value instanceof Number) {
            this.writer.value((Number) value);
            return this;
        } else if (value.getClass().isArray()) {
            // A byte array becomes a single Base64 string rather than a JSON array. For example,
            // bytes 1, 2, 3 give "AQID".
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkOpen();
                this.writer.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Every other array becomes one JSON array written element by element; new int[]{1, 2}
            // gives [1,2].
            this.writer.beginArray();
            if (value instanceof int[]) {
                for (int i : (int[]) value) {
                    this.writer.value(i);
                }
            } else if (value instanceof long[]) {
                for (long j : (long[]) value) {
                    checkOpen();
                    this.writer.value(j);
                }
            } else if (value instanceof double[]) {
                for (double d : (double[]) value) {
                    this.writer.value(d);
                }
            } else if (value instanceof boolean[]) {
                for (boolean z : (boolean[]) value) {
                    this.writer.value(z);
                }
            } else if (value instanceof Number[]) {
                // Boxed elements go through writeValue, so a null element is written as JSON null.
                for (Number number : (Number[]) value) {
                    writeValue(number);
                }
            } else {
                for (Object obj : (Object[]) value) {
                    writeValue(obj);
                }
            }
            this.writer.endArray();
            return this;
        } else if (value instanceof Collection) {
            this.writer.beginArray();
            // Elements are written in the collection's iteration order.
            for (Object element : (Collection) value) {
                writeValue(element);
            }
            this.writer.endArray();
            return this;
        } else if (value instanceof Map) {
            Map<Object, Object> map = (Map) value;
            this.writer.beginObject();
            for (Map.Entry entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    // Each entry is written as a named field inside one JSON object, and skipNulls
                    // applies to its value. A non-String key fails the cast and is reported as an
                    // EncodingException naming the key and its class, such as 1 of type
                    // java.lang.Integer.
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        } else {
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                this.writer.beginObject();
                // The encoder fills the object by calling the add methods on this same context,
                // between the braces written here.
                objectEncoder.encode(value, this);
                this.writer.endObject();
                return this;
            }
            ScalarEncoder scalarEncoder = (ScalarEncoder) this.typeEncoders.get(value.getClass());
            if (scalarEncoder != null) {
                scalarEncoder.encode(value, this);
                return this;
            } else if (value instanceof Enum) {
                // An unregistered enum is written as its name() string, so a constant RED becomes
                // "RED".
                String name = ((Enum) value).name();
                checkOpen();
                this.writer.value(name);
                return this;
            } else {
                this.writer.beginObject();
                this.fallbackEncoder.encode(value, this);
                this.writer.endObject();
                return this;
            }
        }
    }

    /**
     * The given Writer is wrapped in a new JsonWriter, whose nesting state is shared by all the
     * recursive writes.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap typeEncoders, MapEntryEncoder defaultEncoder, boolean skipNulls) {
        this.open = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.typeEncoders = typeEncoders;
        this.fallbackEncoder = defaultEncoder;
        this.skipNulls = skipNulls;
    }

    /**
     * With skipNulls, a null field "x" writes nothing. Without it, the output is "x":null. A
     * non-null value gets its name first and then goes through writeValue.
     */
    public final JsonValueWriter writeField(Object value, String name) throws IOException {
        if (this.skipNulls) {
            // Null fields are left out entirely
            if (value == null) {
                return this;
            }
            checkOpen();
            this.writer.name(name);
            return writeValue(value);
        }
        checkOpen();
        this.writer.name(name);
        if (value == null) {
            this.writer.nullValue();
            return this;
        }
        return writeValue(value);
    }

    /**
     * Called before writes. It throws IllegalStateException once open has been cleared.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
