package writer2;

import java.util.EnumMap;

import results.BitMatrixResult;

/**
 * Encodes contents in a given format.
 */
public interface Encoder {

  /**
   * Encodes the contents in the given format.
   *
   * @param contents The contents to encode
   * @param format The format to generate
   * @param hints Additional parameters to supply to the encoder
   * @return {@link BitMatrixResult} representing the encoded contents
   * @throws WriterException if contents cannot be encoded in this format
   */

  BitMatrixResult encode(String contents,
                       EncodeFormat format,
                       EnumMap hints)
      throws WriterException;
}
