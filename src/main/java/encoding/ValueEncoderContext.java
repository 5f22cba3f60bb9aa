/*
 * Lets a ValueEncoder write a single primitive value for the field the encoder preset in it.
 * ProtobufEncoder sets fieldDescriptor, inlineValue and valueSet before each call, and each write
 * method forwards to that encoder.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import writer.EncodingException;
import writer.FieldDescriptor;
import writer.JsonWriter;

public final class ValueEncoderContext implements JsonWriter {
  public final ProtobufEncoder encoder;
  public FieldDescriptor fieldDescriptor;
  public boolean inlineValue = false;
  public boolean valueSet = false;

  public ValueEncoderContext(ProtobufEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  @NonNull
  public JsonWriter name(@Nullable String str) throws IOException {
    // A second write for the same field throws, because each field gets exactly one value.
    if (valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    } else {
      valueSet = true;
      // The string is written as a length-delimited string field, and is skipped when empty under
      // inlineValue.
      encoder.encode(fieldDescriptor, str, inlineValue);
      return this;
    }
  }

  @Override
  @NonNull
  public JsonWriter value(boolean z) throws IOException {
    if (valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    } else {
      valueSet = true;
      encoder.writeVarintField(fieldDescriptor, z ? 1 : 0, inlineValue);
      return this;
    }
  }
}
