/*
 * Encodes a Message into a byte stream in protobuf form using a shared set of per-class encoders.
 * Each encode call builds a fresh ProtobufEncoder over the caller's stream and the stored maps,
 * then hands the message to the ObjectEncoder registered for Message.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import config.Configurator;
import model.Message;
import writer.EncodingException;
import writer.ObjectEncoder;
import writer.ValueEncoder;

public final class ProtoEncoderRegistry {

  /**
   * The maps are stored as given, not copied, so later changes to them are seen by later encode
   * calls.
   */
  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  public static final class EncoderHolder implements Configurator<EncoderHolder> {
    public static final FallbackObjectEncoder INSTANCE = new FallbackObjectEncoder();
  }

  public ProtoEncoderRegistry(
          HashMap<Class<?>, ObjectEncoder<?>> objectEncoders,
          HashMap<Class<?>, ValueEncoder<?>> valueEncoders,
          FallbackObjectEncoder fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public void encode(@NonNull Message message, @NonNull ByteArrayOutputStream byteArrayOutputStream)
          throws IOException {
    ProtobufEncoder encoder = new ProtobufEncoder(byteArrayOutputStream,
            this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
    // Lookup is by the exact key Message.class; a message whose fields need encoders missing from
    // these maps reaches the fallback encoder inside ProtobufEncoder instead.
    ObjectEncoder<Message> messageEncoder = (ObjectEncoder<Message>) this.objectEncoders.get(Message.class);
    if (messageEncoder == null) {
      throw new EncodingException("No encoder for " + Message.class);
    } else {
      // The top-level message's fields are written directly to the stream with no outer key or
      // length prefix.
      messageEncoder.encode(message, encoder);
    }
  }
}
