/*
 * Writes a single value into a ValueEncoderContext. Kind 0 casts the value to String and any other
 * kind casts it to Boolean, so a value of a different type fails with ClassCastException.
 */
package app.json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoderContext;

public final class ValueEncoder implements com.google.firebase.encoders.ValueEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) encoderContext).add((String) value);
                break;
            default:
                ((ValueEncoderContext) encoderContext).add((Boolean) value);
                break;
        }
    }
}
