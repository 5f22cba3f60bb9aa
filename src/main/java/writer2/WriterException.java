/*
 * Checked exception for encoding failures, created empty, with a message, or wrapping an
 * UnsupportedEncodingException as its cause.
 */
package writer2;

import java.io.UnsupportedEncodingException;

public final class WriterException extends Exception {

  public WriterException() {}

  public WriterException(final String message) {
    super(message);
  }

  public WriterException(final UnsupportedEncodingException cause) {
    super(cause);
  }
}
