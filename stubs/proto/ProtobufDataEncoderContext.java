// Stand-in for Firebase encoders-proto's ProtobufDataEncoderContext (only the members this app calls).
package proto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import descriptor.FieldDescriptor;

/**
 * The charset and the two field descriptors that a map entry is written with.
 */
public final class ProtobufDataEncoderContext {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final FieldDescriptor MAP_KEY_DESC = new FieldDescriptor("key");
    public static final FieldDescriptor MAP_VALUE_DESC = new FieldDescriptor("value");
}
