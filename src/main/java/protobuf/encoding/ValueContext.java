/*
 * Lets a ValueEncoder write a single value for the field that encodeObject put in key, forwarding
 * it to the parent encoder with ignoreNull as the skip-default choice.
 */
package protobuf.encoding;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueContext implements ValueEncoderContext {
  public final ProtobufEncoder parent;
  public FieldDescriptor key;
  public boolean done = false;
  public boolean ignoreNull = false;

  public ValueContext(ProtobufEncoder parent) {
    this.parent = parent;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    // A second add within the same encode call throws; encodeObject clears done before each call.
    if (this.done) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    } else {
      this.done = true;
      this.parent.encodeObject(this.key, value, this.ignoreNull);
      return this;
    }
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    if (this.done) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    } else {
      this.done = true;
      // Booleans become 0 or 1 through encodeInt, so false is dropped when ignoreNull is set.
      this.parent.encodeInt(this.key, value ? 1 : 0, this.ignoreNull);
      return this;
    }
  }
}
