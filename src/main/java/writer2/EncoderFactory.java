package writer2;

import encoders.FormatEncoder1;
import encoders.FormatEncoder2;
import encoders.FormatEncoder3;
import encoders.FormatEncoder4;
import encoders.FormatEncoder6;
import encoders.FormatEncoder7;
import encoders.FormatEncoder8;
import encoders.FormatEncoder14;
import encoders.FormatEncoder15;

import java.util.EnumMap;

import common.FormatEncoder0;
import results.BitMatrixResult;

/**
 * Picks the {@link Encoder} for the requested format and encodes the contents with it.
 */
public final class EncoderFactory implements Encoder {

  /**
   * Encodes contents in the given format. The encoder is chosen by the position of the
   * {@link EncodeFormat} constant. Returns a {@link BitMatrixResult} representation of the result.
   *
   * @param contents The contents to encode.
   * @param format The format to generate.
   * @param hints Additional parameters passed on to the chosen encoder.
   * @return The encoded information as a {@link BitMatrixResult}.
   * @throws WriterException if contents cannot be encoded in this format.
   */
  @Override
  public final BitMatrixResult encode(String contents,
                              EncodeFormat format,
                              EnumMap hints)
      throws WriterException {
    Encoder encoder;
    // Dispatch is by ordinal, so reordering or inserting EncodeFormat constants silently changes
    // which encoder handles a format. A null format throws NullPointerException here.
    switch (format.ordinal()) {
      case 0:
        // A new encoder is built on every call; none is cached or shared between calls.
        encoder = new FormatEncoder0();
        return encoder.encode(contents, format, hints);
      case 1:
        encoder = new FormatEncoder1();
        return encoder.encode(contents, format, hints);
      case 2:
        encoder = new FormatEncoder2();
        return encoder.encode(contents, format, hints);
      case 3:
        encoder = new FormatEncoder3();
        return encoder.encode(contents, format, hints);
      case 4:
        encoder = new FormatEncoder4();
        return encoder.encode(contents, format, hints);
      case 5:
        // Encoders 5, 10 and 11 live in their own packages and are named in full.
        encoder = new formatfive.FormatEncoder5();
        return encoder.encode(contents, format, hints);
      case 6:
        encoder = new FormatEncoder6();
        return encoder.encode(contents, format, hints);
      case 7:
        encoder = new FormatEncoder7();
        return encoder.encode(contents, format, hints);
      case 8:
        encoder = new FormatEncoder8();
        return encoder.encode(contents, format, hints);
      // Ordinals 9, 12, 13 and anything above 15 have no case and reach the default.
      case 10:
        encoder = new formatten.FormatEncoder10();
        return encoder.encode(contents, format, hints);
      case 11:
        encoder = new formateleven.FormatEncoder11();
        return encoder.encode(contents, format, hints);
      case 14:
        encoder = new FormatEncoder14();
        return encoder.encode(contents, format, hints);
      case 15:
        encoder = new FormatEncoder15();
        return encoder.encode(contents, format, hints);
      default:
        // Unchecked, unlike WriterException, so callers catching only WriterException will not see
        // it.
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
  }
}
