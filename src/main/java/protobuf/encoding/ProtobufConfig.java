/*
 * Runtime implementation of the Protobuf annotation, carrying a field's tag and integer encoding
 * for ProtobufEncoder to read from a field descriptor's properties.
 */
package protobuf.encoding;

import java.lang.annotation.Annotation;

public final class ProtobufConfig implements Protobuf {
  public final int tag;
  public final IntEncoding encoding;

  public ProtobufConfig(int tag, IntEncoding encoding) {
    this.tag = tag;
    this.encoding = encoding;
  }

  public Class<? extends Annotation> annotationType() {
    return Protobuf.class;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof Protobuf)) {
      return false;
    }

    Protobuf other = (Protobuf) o;
    return this.tag == ((ProtobufConfig) other).tag && this.encoding.equals(((ProtobufConfig) other).encoding);
  }

  /**
   * Each member is XORed with its own fixed constant and the two results are summed, so configs
   * that are equal by tag and encoding hash alike.
   */
  public int hashCode() {
    return (0xde0d66 ^ this.tag) + (this.encoding.hashCode() ^ 0x79ad669e);
  }

  public String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.encoding + ')';
  }
}
