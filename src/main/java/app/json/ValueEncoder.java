package app.json;

import java.io.IOException;

import encoders.ScalarEncoder;
import encoders.ScalarEncoderContext;

/**
 * Kind 0 writes the value as a String. Any other kind casts it to Boolean, so other types throw
 * ClassCastException.
 */
public final class ValueEncoder implements ScalarEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        switch (this.kind) {
            case 0:
                ((ScalarEncoderContext) encoderContext).add((String) value);
                break;
            default:
                ((ScalarEncoderContext) encoderContext).add((Boolean) value);
                break;
        }
    }
}
