/*
 * Writes object graphs as JSON through an Android JsonWriter that wraps the given writer.
 * writeValue picks a representation by runtime type in a fixed order: null, numbers, arrays (byte
 * arrays as Base64), collections, string-keyed maps, registered object encoders, registered value
 * encoders, enum names, and last the fallback encoder. Object encoders and the fallback call back
 * into the named add methods, which write fields into the object that writeValue has opened around
 * them. Value encoders call the unnamed add methods to write one bare value. skipNulls decides
 * whether null fields are omitted or written as JSON null.
 */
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

public final class JsonEncoder implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Fixed at true; checkActive reads it before writes.
     */
    public final boolean active = true;
    /**
     * Looked up by exact runtime class through getClass(), so a subclass does not match an entry
     * registered for its parent.
     */
    public final Map<Class<?>, ObjectEncoder<?>> encoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final JsonWriter writer;
    /**
     * When true, writeField drops a null-valued field entirely, name included; when false it
     * writes the name followed by null.
     */
    public final boolean skipNulls;

    /**
     * The maps and the fallback are stored by reference, so later changes to the maps affect this
     * encoder.
     */
    public JsonEncoder(BufferedWriter bufferedWriter, HashMap encoders, HashMap valueEncoders, EntryEncoder fallbackEncoder, boolean skipNulls) {
        this.writer = new JsonWriter(bufferedWriter);
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        // JsonWriter accepts a name only inside an open object, which writeValue provides by
        // calling beginObject before handing the value to an object encoder.
        jsonWriter.name(name);
        checkActive();
        // The int is widened to long, so 7 is written as the JSON number 7.
        jsonWriter.value((long) value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        writeField(value, fieldDescriptor.name);
        return this;
    }

    /**
     * Recursive: elements of arrays, collections and maps come back through this method, so
     * nesting of any depth uses the same dispatch.
     */
    public final JsonEncoder writeValue(Object object) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Tested before the encoder maps, so a Number subclass is written as a plain number even
        // if an encoder is registered for it.
        if (object instanceof Number) {
            jsonWriter.value((Number) object);
            return this;
        }
        if (object.getClass().isArray()) {
            // byte arrays are written as a single Base64 string
            if (object instanceof byte[]) {
                byte[] bytes = (byte[]) object;
                checkActive();
                // NO_WRAP leaves the string without line breaks. For example, {1, 2, 3} becomes
                // "AQID".
                jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            // Other arrays become JSON arrays; primitive arrays are written element by element,
            // while Number and object arrays recurse for each element.
            jsonWriter.beginArray();
            if (object instanceof int[]) {
                for (int value : (int[]) object) {
                    jsonWriter.value(value);
                }
            } else if (object instanceof long[]) {
                for (long value : (long[]) object) {
                    checkActive();
                    jsonWriter.value(value);
                }
            } else if (object instanceof double[]) {
                for (double value : (double[]) object) {
                    jsonWriter.value(value);
                }
            } else if (object instanceof boolean[]) {
                for (boolean value : (boolean[]) object) {
                    jsonWriter.value(value);
                }
            } else if (object instanceof Number[]) {
                for (Number value : (Number[]) object) {
                    writeValue(value);
                }
            } else {
                for (Object value : (Object[]) object) {
                    writeValue(value);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (object instanceof Collection) {
            Collection collection = (Collection) object;
            jsonWriter.beginArray();
            for (Object item : collection) {
                writeValue(item);
            }
            jsonWriter.endArray();
            return this;
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            jsonWriter.beginObject();
            // Each key becomes the field name and the value goes through writeField, so skipNulls
            // applies to map entries as well.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    writeField(entry.getValue(), name);
                } catch (ClassCastException e) {
                    // A key such as the Integer 5 is reported as an EncodingException carrying the
                    // key and its class, with the cast failure as the cause.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Registered object encoders win over value encoders and over the enum rule for the same
        // class.
        Encoder objectEncoder = this.encoders.get(object.getClass());
        if (objectEncoder != null) {
            // The braces are opened and closed here, so the encoder only adds fields through the
            // add methods.
            jsonWriter.beginObject();
            objectEncoder.encode(object, this);
            jsonWriter.endObject();
            return this;
        }
        Encoder valueEncoder = this.valueEncoders.get(object.getClass());
        if (valueEncoder != null) {
            // No braces: a value encoder writes a single value such as a string or a boolean.
            valueEncoder.encode(object, this);
            return this;
        }
        if (object instanceof Enum) {
            // Enums without a registered encoder are written by constant name, so a constant RED
            // becomes the string "RED".
            String name = ((Enum) object).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        // Anything unmatched is handed to the fallback inside an object; an EntryEncoder of kind 1
        // writes key and value fields, any other kind throws EncodingException.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(object, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonEncoder writeField(Object value, String name) throws IOException {
        // With skipNulls the name is written only when a value follows, so the JsonWriter never
        // holds a name without a value.
        if (this.skipNulls) {
            if (value != null) {
                checkActive();
                this.writer.name(name);
                writeValue(value);
            }
        } else {
            checkActive();
            this.writer.name(name);
            if (value == null) {
                this.writer.nullValue();
            } else {
                writeValue(value);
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
