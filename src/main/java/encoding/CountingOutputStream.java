package encoding;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/** An output stream that counts the number of bytes that pass through it. */
public final class CountingOutputStream extends OutputStream {

  /**
   * Running byte total; written data is discarded and only its length is kept.
   */
  public long count = 0;

  @Override
  public void write(int b) {
    count += 1;
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(@NonNull byte[] b, int off, int len) {
    // The last test catches off + len overflowing int.
    if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }
}
