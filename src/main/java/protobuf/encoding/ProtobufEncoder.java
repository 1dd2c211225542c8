/*
 * Writes objects to out in protobuf wire format, choosing a path in encodeObject by the value's
 * runtime type. Strings, byte arrays and numbers are written directly, keyed by the tag in the
 * field's Protobuf property. Collections repeat the field. Maps and objects that have a registered
 * or fallback ObjectEncoder become length-prefixed nested messages through encodeNested, and
 * classes that have a ValueEncoder go through the shared valueContext. Nested encoders call back
 * into add, so their bytes land wherever out currently points. With skipDefault set, empty, zero
 * and false values are left out.
 */
package protobuf.encoding;

import app.json.MapEntryEncoder;

import com.google.android.gms.internal.ads.ok0;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.MapUtils;

public final class ProtobufEncoder implements ObjectEncoderContext {
  /**
   * Length prefixes count these bytes, not characters: "é" is one char but writes a length of 2.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  public static final FieldDescriptor KEY_CONFIG;
  public static final FieldDescriptor VALUE_CONFIG;
  /**
   * Used to encode each map entry as a nested message under the map's field.
   */
  public static final MapEntryEncoder DEFAULT_CONFIG;
  /**
   * One context is reused for every ValueEncoder call, and encodeObject resets it each time.
   */
  public final ValueContext valueContext = new ValueContext(this);
  public OutputStream out;
  /**
   * Looked up by exact runtime class, so a subclass of a registered type is not matched.
   */
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;

  public static int getTag(FieldDescriptor field) {
    Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
    if (annotation != null) {
      return ((ProtobufConfig) annotation).tag;
    } else {
      throw new EncodingException("Field has no @Protobuf config");
    }
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
    return this.encodeObject(field, value, true);
  }

  public ProtobufEncoder encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
    if (value == null) {
      return this;
    } else if (value instanceof CharSequence) {
      CharSequence charSequence = (CharSequence) value;
      if (skipDefault && charSequence.length() == 0) {
        return this;
      } else {
        // Wire type 2 marks length-delimited data; tag 3 gives the key byte 3 << 3 | 2 = 26.
        this.writeVarInt32(getTag(field) << 3 | 2);
        byte[] bytes = charSequence.toString().getBytes(UTF_8);
        this.writeVarInt32(bytes.length);
        this.out.write(bytes);
        return this;
      }
    } else if (value instanceof Collection) {
      Iterator iterator = ((Collection) value).iterator();

      while (iterator.hasNext()) {
        Object obj = iterator.next();
        // Elements pass skipDefault as false, so an empty string or zero inside a list still
        // writes an entry and the list keeps its length.
        this.encodeObject(field, obj, false);
      }

      return this;
    } else {
      Map map;
      Iterator iterator;
      Map.Entry entry;
      if (value instanceof Map) {
        map = (Map) value;
        iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
          entry = (Map.Entry) iterator.next();
          // Each entry becomes its own nested message under the same field tag, repeated once per
          // entry.
          this.encodeNested(DEFAULT_CONFIG, field, entry, false);
        }

        return this;
      } else {
        double d;
        if (value instanceof Double) {
          d = (Double) value;
          if (skipDefault && d == 0.0D) {
            return this;
          } else {
            // Wire type 1: eight little-endian bytes follow the key.
            this.writeVarInt32(getTag(field) << 3 | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
            return this;
          }
        } else if (value instanceof Float) {
          float f = (Float) value;
          if (skipDefault && f == 0.0F) {
            return this;
          } else {
            // Wire type 5: four little-endian bytes follow the key.
            this.writeVarInt32(getTag(field) << 3 | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
            return this;
          }
        } else if (value instanceof Number) {
          // Integer, Long, Short and other numbers are widened to long, so a negative Integer
          // under the plain encoding takes ten bytes.
          this.encodeLong(field, ((Number) value).longValue(), skipDefault);
          return this;
        } else if (value instanceof Boolean) {
          boolean bool = (Boolean) value;
          // false becomes 0, which is dropped whenever skipDefault holds.
          this.encodeInt(field, bool ? 1 : 0, skipDefault);
          return this;
        } else if (value instanceof byte[]) {
          byte[] bytes = (byte[]) value;
          if (skipDefault && bytes.length == 0) {
            return this;
          } else {
            this.writeVarInt32(getTag(field) << 3 | 2);
            this.writeVarInt32(bytes.length);
            this.out.write(bytes);
            return this;
          }
        } else {
          // Registered object encoders take precedence over value encoders and over the enum paths
          // below.
          ObjectEncoder dataEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
          if (dataEncoder != null) {
            this.encodeNested(dataEncoder, field, value, skipDefault);
            return this;
          } else {
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
              ValueContext valueContext = this.valueContext;
              // done must be cleared so that the value encoder can add exactly one value.
              valueContext.done = false;
              valueContext.key = field;
              valueContext.ignoreNull = skipDefault;
              valueEncoder.encode(value, valueContext);
              return this;
            } else if (value instanceof ProtoEnum) {
              ProtoEnum enumValue = (ProtoEnum) value;
              // Both enum paths always pass true, so number 0 is omitted even inside a list,
              // unlike other element types.
              this.encodeInt(field, enumValue.getNumber(), true);
              return this;
            } else if (value instanceof Enum) {
              this.encodeInt(field, ((Enum) value).ordinal(), true);
              return this;
            } else {
              this.encodeNested(this.fallbackEncoder, field, value, skipDefault);
              return this;
            }
          }
        }
      }
    }
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    this.encodeLong(field, value, true);
    return this;
  }

  /**
   * Ordinal 0 writes a plain varint, 1 a zigzag varint and 2 eight fixed bytes; any other ordinal
   * writes nothing.
   */
  public void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0L) {
      return;
    } else {
      Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
      if (annotation == null) {
        throw new EncodingException("Field has no @Protobuf config");
      } else {
        IntEncoding intEncoding = ((ProtobufConfig) annotation).encoding;
        int tag = ((ProtobufConfig) annotation).tag;
        switch (intEncoding.ordinal()) {
          case 0:
            this.writeVarInt32(tag << 3);
            this.writeVarInt64(value);
            break;
          case 1:
            this.writeVarInt32(tag << 3);
            // Zigzag maps small negative numbers to small positive ones: -1 becomes (-2) ^ (-1) =
            // 1, and 1 becomes 2.
            this.writeVarInt64(value << 1 ^ value >> 63);
            break;
          case 2:
            this.writeVarInt32(tag << 3 | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        }
      }
    }
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    this.encodeInt(field, value, true);
    return this;
  }

  public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    } else {
      Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
      if (annotation == null) {
        throw new EncodingException("Field has no @Protobuf config");
      } else {
        IntEncoding intEncoding = ((ProtobufConfig) annotation).encoding;
        int tag = ((ProtobufConfig) annotation).tag;
        switch (intEncoding.ordinal()) {
          case 0:
            this.writeVarInt32(tag << 3);
            this.writeVarInt32(value);
            break;
          case 1:
            this.writeVarInt32(tag << 3);
            // For example, -2 becomes (-4) ^ (-1) = 3 before the varint is written.
            this.writeVarInt32(value << 1 ^ value >> 31);
            break;
          case 2:
            this.writeVarInt32(tag << 3 | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
        }
      }
    }
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    this.encodeInt(field, value ? 1 : 0, true);
    return this;
  }

  /**
   * Writes seven bits per byte, lowest group first, setting the high bit while more bytes follow:
   * 300 writes 0xAC and then 0x02.
   */
  public void writeVarInt32(int value) throws IOException {
    // The unsigned shift lets a negative value terminate: -1 writes FF FF FF FF and then 0F, five
    // bytes in all.
    while ((value & -128) != 0) {
      this.out.write(value & 127 | 128);
      value >>>= 7;
    }

    this.out.write(value & 127);
  }

  /**
   * Uses the same scheme on 64 bits, so a negative long always takes ten bytes.
   */
  public void writeVarInt64(long value) throws IOException {
    while ((value & -128L) != 0L) {
      this.out.write((int) value & 127 | 128);
      value >>>= 7;
    }

    this.out.write((int) value & 127);
  }

  /**
   * Encodes value twice: first into a CountingOutputStream to learn its size, then for real after
   * the key and length. The encoder must produce the same bytes both times, or the length prefix
   * will not match.
   */
  public void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
    long size;
    // First pass only measures the encoded length of the nested message.
    try (CountingOutputStream out = new CountingOutputStream()) {
      OutputStream prevOut = this.out;
      this.out = out;

      try {
        objectEncoder.encode(value, this);
      } finally {
        // Restored in finally so that a throwing encoder does not leave later writes going to the
        // counter.
        this.out = prevOut;
      }

      size = out.byteCount;
    }

    // An empty nested message is left out entirely when defaults are skipped.
    if (skipDefault && size == 0L) {
      return;
    }

    this.writeVarInt32(getTag(field) << 3 | 2);
    this.writeVarInt64(size);
    objectEncoder.encode(value, this);
  }

  public ProtobufEncoder(ByteArrayOutputStream out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
    this.out = out;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  static {
    // KEY_CONFIG and VALUE_CONFIG each take their Protobuf property from a fresh ok0 builder,
    // differing only in A, which is set to 1 and 2.
    ok0 builder = ok0.d();
    builder.A = 1;
    HashMap keyProperties = MapUtils.hashMapOf(Protobuf.class, builder.b());
    KEY_CONFIG = new FieldDescriptor("key", MapUtils.unmodifiable(keyProperties));

    ok0 valueBuilder = ok0.d();
    valueBuilder.A = 2;
    HashMap valueProperties = MapUtils.hashMapOf(Protobuf.class, valueBuilder.b());
    VALUE_CONFIG = new FieldDescriptor("value", MapUtils.unmodifiable(valueProperties));
    DEFAULT_CONFIG = new MapEntryEncoder(1);
  }
}
