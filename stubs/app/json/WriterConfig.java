// Stand-in for Firebase encoders-json's builder state (only the members this app calls).
package app.json;

import java.util.HashMap;

import descriptor.ObjectEncoder;
import descriptor.ValueEncoder;

/**
 * The settings ResponseHandler.writeTo builds its JsonEncoder from. Strings and Booleans are
 * registered by default; anything else unmatched goes to EntryEncoder kind 0, which rejects it.
 */
public final class WriterConfig {
    public final HashMap<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    public final HashMap<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public EntryEncoder fallbackEncoder = new EntryEncoder(0);
    public boolean skipNulls;

    public WriterConfig() {
        valueEncoders.put(String.class, new ScalarWriter(0));
        valueEncoders.put(Boolean.class, new ScalarWriter(1));
    }
}
