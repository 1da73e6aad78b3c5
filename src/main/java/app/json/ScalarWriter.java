package app.json;

import java.io.IOException;

import descriptor.ValueEncoder;
import descriptor.ValueEncoderContext;

/**
 * Kind 0 expects a String. Any other kind expects a Boolean, and a null Boolean throws on
 * unboxing.
 */
public final class ScalarWriter implements ValueEncoder {
    public final int kind;

    public ScalarWriter(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) obj2).add((String) obj);
                return;
            default:
                ((ValueEncoderContext) obj2).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
