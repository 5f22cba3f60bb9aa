/*
 * Serializes values into protobuf wire format by dispatching on each value's runtime type:
 * built-in types are written directly, registered ObjectEncoders and ValueEncoders are called back
 * with this encoder, and nested objects are written length-prefixed. Every field starts with a
 * varint key made from the field number shifted left three bits, or'd with the wire type. The
 * field number comes from the descriptor's Protobuf property. Output goes to a swappable stream,
 * so encodeNested can measure a nested encoding with a counter before writing it for real.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import writer.EncodingException;
import writer.FieldDescriptor;
import writer.JsonValueWriter;
import writer.ObjectEncoder;
import writer.ValueEncoder;

/**
 * JsonValueWriter capable of converting objects to bytes in the protobuf format.
 */
public final class ProtobufEncoder implements JsonValueWriter {

  public static final NullEncoder NULL_ENCODER = new NullEncoder();

  /**
   * Descriptors with tags 1 and 2, the field numbers that protobuf map entries use for key and
   * value.
   */
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;
  static {
    HashMap<Class<? extends Annotation>, Object> hashMap1 = new HashMap<>();
    hashMap1.put(Protobuf.class, new ProtobufConfig(1));
    KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(hashMap1)));

    HashMap<Class<? extends Annotation>, Object> hashMap2 = new HashMap<>();
    hashMap2.put(Protobuf.class, new ProtobufConfig(2));
    VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(hashMap2)));
  }

  /**
   * Not final because encodeNested temporarily points it at a CountingOutputStream.
   */
  public OutputStream output;
  public static final Charset UTF8 = Charset.forName("UTF-8");
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;
  /**
   * A single context is reused for every ValueEncoder call, and encode resets its fields before
   * each use.
   */
  public final ValueEncoderContext valueContext;

  public ProtobufEncoder(
          ByteArrayOutputStream byteArrayOutputStream,
          Map<Class<?>, ObjectEncoder<?>> map,
          Map<Class<?>, ValueEncoder<?>> map2,
          ObjectEncoder<Object> objectEncoder) {
    this.valueContext = new ValueEncoderContext(this);
    this.output = byteArrayOutputStream;
    this.objectEncoders = map;
    this.valueEncoders = map2;
    this.fallbackEncoder = objectEncoder;
  }

  /**
   * Throws EncodingException when the descriptor carries no Protobuf property, so every written
   * field must be annotated.
   */
  public static int getFieldNumber(FieldDescriptor descriptor) {
    Protobuf protobuf = (Protobuf) descriptor.properties.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufConfig) protobuf).tag;
    }
    
    throw new EncodingException("Field has no @Protobuf config");
  }

  /**
   * When inlineValue is true, default values (empty string or bytes, zero numbers, false) are
   * skipped, as in proto3. Collection elements and map entries pass false, so their defaults are
   * still written. A null value is always skipped.
   */
  public ProtobufEncoder encode(
          @NonNull FieldDescriptor fieldDescriptor, @Nullable Object value, boolean inlineValue)
          throws IOException {
    if (value == null) {
      return this;
    } else if (value instanceof CharSequence) {
      CharSequence charSequence = (CharSequence) value;

      if (inlineValue && charSequence.length() == 0) {
        return this;
      }

      // Wire type 2 is length-delimited. For example, field 3 gives key 3<<3|2 = 26.
      writeVarint32(((getFieldNumber(fieldDescriptor) << 3) | 2));

      // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
      byte[] bytes = charSequence.toString().getBytes(UTF8);
      writeVarint32(bytes.length);

      output.write(bytes);
      return this;
    } else if (value instanceof Collection) {
      Collection<Object> collection = (Collection<Object>) value;
      // A repeated field is written as one keyed entry per element under the same field number,
      // not packed.
      for (Object element : collection) {
        encode(fieldDescriptor, element, false);
      }
      return this;
    } else if (value instanceof Map) {
      Map<Object, Object> map = (Map<Object, Object>) value;
      // Each entry becomes its own length-delimited submessage under this field number.
      for (Map.Entry<Object, Object> entry : map.entrySet()) {
        encodeNested(NULL_ENCODER, fieldDescriptor, entry, false);
      }
      return this;
    } else if (value instanceof Double) {
      double d = (double) value;
      
      // Since -0.0 == 0.0 in Java, negative zero is skipped too, while NaN is written.
      if (inlineValue && d == 0.0) {
        return this;
      }

      writeVarint32(((getFieldNumber(fieldDescriptor) << 3) | 1));
      // Wire type 1 is a fixed 64-bit value, little-endian as protobuf requires. Floats below use
      // wire type 5, which is fixed 32 bits.
      ByteBuffer b = ByteBuffer.allocate(8);
      b.order(ByteOrder.LITTLE_ENDIAN);
      output.write(b.putDouble(d).array());
      return this;
    } else if (value instanceof Float) {
      float f = (Float) value;

      if (inlineValue && f == 0.0f) {
        return this;
      }

      writeVarint32(((getFieldNumber(fieldDescriptor) << 3) | 5));
      ByteBuffer b = ByteBuffer.allocate(4);
      b.order(ByteOrder.LITTLE_ENDIAN);
      output.write(b.putFloat(f).array());
      return this;
    } else if (value instanceof Number) {
      // Any other Number is widened to long and written with wire type 0. A negative value
      // sign-extends, so it takes ten varint bytes.
      long l = ((Number) value).longValue();

      if (inlineValue && l == 0) {
        return this;
      }

      Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
      if (protobuf == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      // Wire type 0 is a varint, so only the shifted tag is written.
      writeVarint32((((ProtobufConfig) protobuf).tag) << 3);
      writeVarint64(l);
      return this;
    } else if (value instanceof Boolean) {
      boolean b = (Boolean) value;
      writeVarintField(fieldDescriptor, b ? 1 : 0, inlineValue);
      return this;
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      if (inlineValue && bytes.length == 0) {
        return this;
      }

      writeVarint32(((getFieldNumber(fieldDescriptor) << 3) | 2));
      writeVarint32(bytes.length);

      output.write(bytes);
      return this;
    } else {
      ObjectEncoder<Object> objectEncoder;
      // Lookup uses the exact class, so subclasses of a registered type don't match. The built-in
      // branches above run first, so entries for String, Number, Boolean, collections or maps are
      // never consulted.
      Class cls = value.getClass();
      objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(cls);
      if (objectEncoder != null) {
        encodeNested(objectEncoder, fieldDescriptor, value, inlineValue);
        return this;
      } else {
        ValueEncoder<Object> valueEncoder;
        cls = value.getClass();
        valueEncoder = (ValueEncoder<Object>) valueEncoders.get(cls);

        if (valueEncoder != null) {
          // Resetting valueSet lets the context accept exactly one value for this field.
          valueContext.valueSet = false;
          valueContext.fieldDescriptor = fieldDescriptor;
          valueContext.inlineValue = inlineValue;
          valueEncoder.encode(value, this.valueContext);
          return this;
        } else if (value instanceof ProtocolEnum) {
          // ProtocolEnum values are written by their own number, and enums by ordinal. Both pass
          // true, so a value of 0 is omitted even inside a collection.
          writeVarintField(fieldDescriptor, ((ProtocolEnum) value).getNumber(), true);
        } else if (value instanceof Enum) {
          writeVarintField(fieldDescriptor, ((Enum)value).ordinal(), true);
        } else {
          // Types with no registered encoder fall through to the fallback encoder as nested
          // messages.
          encodeNested(fallbackEncoder, fieldDescriptor, value, inlineValue);
        }
      }
    }
    return this;
  }

  @Override
  @NonNull
  public JsonValueWriter encodeBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean z)
          throws IOException {
    writeVarintField(fieldDescriptor, z ? 1 : 0, true);
    return this;
  }

  @Override
  @NonNull
  public JsonValueWriter encodeNullable(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object obj)
          throws IOException {
    encode(fieldDescriptor, obj, true);
    return this;
  }

  @Override
  @NonNull
  public JsonValueWriter encodeLong(@NonNull FieldDescriptor fieldDescriptor, long j) throws IOException {
    if (j != 0) {
      Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
      if (protobuf != null) {
        writeVarint32(((ProtobufConfig) protobuf).tag << 3);
        writeVarint64(j);
      } else {
        throw new EncodingException("Field has no @Protobuf config");
      }
    }
    return this;
  }

  @Override
  @NonNull
  public JsonValueWriter encodeInt(@NonNull FieldDescriptor fieldDescriptor, int i) throws IOException {
    writeVarintField(fieldDescriptor, i, true);
    return this;
  }

  /**
   * A negative int is shifted unsigned by writeVarint32, so -1 becomes five bytes: four 0xFF and a
   * final 0x0F.
   */
  public void writeVarintField(@NonNull FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
    // Writes the field unless z is set and the value is 0.
    if (!z || i != 0) {
      Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
      if (protobuf != null) {
        int i2 = ((ProtobufConfig) protobuf).tag;
        writeVarint32(i2 << 3);
        writeVarint32(i);
      } else {
        throw new EncodingException("Field has no @Protobuf config");
      }
    }
  }

  /** Measures the encoded size first, then writes the length-delimited field. */
  public void encodeNested(
          ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean z)
          throws IOException {
    // Two passes are made: the first encodes into a counter only to learn the byte length, and the
    // second writes key, length and body. The object encoder must therefore produce identical
    // bytes on both runs.
    long containerSize = 0;
    OutputStream originalOutputStream = output;
    try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
      output = countingOutputStream;
      try {
        objectEncoder.encode(obj, this);
      } finally {
        // Restoring output in finally keeps later writes off the counter even if the first pass
        // throws.
        output = originalOutputStream;
        containerSize = countingOutputStream.count;
      }
    }
    int i;

    // An empty nested message is dropped entirely only when z is set.
    if (z && containerSize == 0) {
      return;
    }
    i = getFieldNumber(fieldDescriptor);
    // For example, a 5-byte message at field 2 is written as 0x12, 0x05, then its 5 bytes.
    writeVarint32(((i << 3) | 2));
    writeVarint64(containerSize);
    objectEncoder.encode(obj, this);
  }

  /**
   * Emits 7 bits at a time, low bits first, setting the high bit on every byte but the last. For
   * example, 300 becomes 0xAC 0x02. The unsigned shift ensures the loop ends for negative input.
   */
  public void writeVarint32(int i) throws IOException {
    while ((i & -128) != 0) {
      output.write((i & 127) | 128);
      i >>>= 7;
    }
    output.write(i & 127);
  }

  public void writeVarint64(long j) throws IOException {
    while ((j & -128) != 0) {
      output.write(((int) j & 127) | 128);
      j >>>= 7;
    }
    output.write(((int) j) & 127);
  }
}
