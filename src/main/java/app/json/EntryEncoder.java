/*
 * Encodes a value through an ObjectEncoderContext, with behaviour chosen by the kind given at
 * construction. Kind 1 treats the value as a Map.Entry and adds its key and value under the
 * protobuf map key and value descriptors. Every other kind rejects the value with an
 * EncodingException naming its class.
 */
package app.json;

import java.io.IOException;
import java.util.Map;

import descriptor.EncodingException;
import descriptor.ObjectEncoder;
import descriptor.ObjectEncoderContext;

import proto.ProtobufDataEncoderContext;

public final class EntryEncoder implements ObjectEncoder {
    public final int kind;

    public EntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                Class<?> cls = value.getClass();
                String canonicalName = cls.getCanonicalName();
                throw new EncodingException("Couldn't find encoder for type " + canonicalName);
            case 1:
                // A value that is not a Map.Entry fails on this cast with ClassCastException, not
                // EncodingException.
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
                encoderContext.add(ProtobufDataEncoderContext.MAP_KEY_DESC, entry.getKey());
                encoderContext.add(ProtobufDataEncoderContext.MAP_VALUE_DESC, entry.getValue());
                return;
            default:
                Class<?> cls2 = value.getClass();
                String canonicalName2 = cls2.getCanonicalName();
                throw new EncodingException("Couldn't find encoder for type " + canonicalName2);
        }
    }
}
