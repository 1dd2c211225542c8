/*
 * Encodes an object according to kind. Kind 1 writes a Map.Entry as two fields into the given
 * ObjectEncoderContext: the key under ProtobufEncoder.KEY_CONFIG, then the value under
 * VALUE_CONFIG. Every other kind throws EncodingException naming the value's class, so when an
 * instance of such a kind is JsonValueWriter's fallback encoder, any type without a registered
 * encoder ends in that exception.
 */
package app.json;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import protobuf.encoding.ProtobufEncoder;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        switch (this.kind) {
            case 0: {
                ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                // getCanonicalName returns null for anonymous and local classes, and the message
                // then ends in "null".
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            case 1: {
                // Writes a map entry as a key field followed by a value field
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext mapEntryEncoderContext = (ObjectEncoderContext) encoderContext;
                Charset charset = ProtobufEncoder.UTF_8;
                // The key is added before the value, so the fields come out in that order. Each
                // one goes through add(FieldDescriptor, Object), which may recurse for nested
                // values.
                mapEntryEncoderContext.add(ProtobufEncoder.KEY_CONFIG, entry.getKey());
                mapEntryEncoderContext.add(ProtobufEncoder.VALUE_CONFIG, entry.getValue());
                break;
            }
            default: {
                ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
        }
    }
}
