package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import descriptor.Encoder;
import descriptor.EncodingException;
import descriptor.FieldDescriptor;
import descriptor.ObjectEncoder;
import descriptor.ObjectEncoderContext;
import descriptor.ValueEncoder;
import descriptor.ValueEncoderContext;

/**
 * Builds JSON through a single JsonWriter. writeValue dispatches on the runtime type, and map keys
 * and descriptor names become JSON names.
 */
public final class JsonEncoder implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean active = true;
    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final JsonWriter writer;
    public final boolean skipNulls;

    /**
     * Both encoder maps are looked up by exact class, so a subclass of a registered type does not
     * match that type's entry.
     */
    public JsonEncoder(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, EntryEncoder entryEncoder, boolean z) {
        this.writer = new JsonWriter(bufferedWriter);
        this.encoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = entryEncoder;
        this.skipNulls = z;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        // The int is widened to long, so 7 is written as the JSON number 7, the same as the long
        // overload would write it.
        jsonWriter.value((long) i);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        writeField(obj, fieldDescriptor.name);
        return this;
    }

    /**
     * The order of checks decides which branch handles an object: numbers, then arrays,
     * collections, maps, object encoders, value encoders, enums, and last the fallback. If both an
     * object encoder and a value encoder are registered for the same class, the object encoder
     * wins.
     */
    public final JsonEncoder writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            // byte arrays are written as a single Base64 string
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkActive();
                // Flag 2 is NO_WRAP, so the string has no line breaks. For example, {1, 2, 3}
                // becomes "AQID".
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    jsonWriter.value(value);
                }
            } else if (obj instanceof long[]) {
                for (long value : (long[]) obj) {
                    checkActive();
                    jsonWriter.value(value);
                }
            } else if (obj instanceof double[]) {
                // JsonWriter is not lenient by default, so a NaN or infinite element throws
                // IllegalArgumentException.
                for (double value : (double[]) obj) {
                    jsonWriter.value(value);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean value : (boolean[]) obj) {
                    jsonWriter.value(value);
                }
            } else if (obj instanceof Number[]) {
                // Boxed elements recurse, so a null element is written as JSON null.
                for (Number value : (Number[]) obj) {
                    writeValue(value);
                }
            } else {
                for (Object value : (Object[]) obj) {
                    writeValue(value);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            for (Object item : collection) {
                writeValue(item);
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            // A non-String key aborts with an EncodingException. By then the opening brace and any
            // earlier entries are already written, so the output is left incomplete.
            Map map = (Map) obj;
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    writeField(entry.getValue(), name);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        Encoder objectEncoder = this.encoders.get(obj.getClass());
        if (objectEncoder != null) {
            // The registered encoder writes only the fields. The braces around them come from
            // here.
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        Encoder valueEncoder = this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        // Anything unmatched goes to the fallback inside an open object. If the fallback throws,
        // that object is left open.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * With skipNulls, a null field is left out entirely. Without it, the field is written as
     * "name": null.
     */
    public final JsonEncoder writeField(Object obj, String str) throws IOException {
        if (this.skipNulls) {
            if (obj != null) {
                checkActive();
                this.writer.name(str);
                writeValue(obj);
            }
        } else {
            checkActive();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                writeValue(obj);
            }
        }
        return this;
    }

    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
