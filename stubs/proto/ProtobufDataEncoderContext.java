// Stand-in for Firebase encoders-proto's ProtobufDataEncoderContext (only the members this app calls).
package proto;

import descriptor.FieldDescriptor;

/**
 * The two field descriptors that a map entry is written with.
 */
public final class ProtobufDataEncoderContext {
    public static final FieldDescriptor MAP_KEY_DESC = new FieldDescriptor("key");
    public static final FieldDescriptor MAP_VALUE_DESC = new FieldDescriptor("value");
}
