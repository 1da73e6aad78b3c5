/*
 * Writes one bare value through a ValueEncoderContext: kind 0 casts the value to String and any
 * other kind unboxes it as Boolean, so a value of another type fails with ClassCastException.
 */
package app.json;

import java.io.IOException;

import descriptor.ValueEncoder;
import descriptor.ValueEncoderContext;

public final class ScalarWriter implements ValueEncoder {
    public final int kind;

    public ScalarWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) context).add((String) value);
                return;
            default:
                ((ValueEncoderContext) context).add(((Boolean) value).booleanValue());
                return;
        }
    }
}
