/*
 * A fixed-length byte buffer paired with a write position that starts at zero.
 */
package app.codec;

public final class ByteSink {

    public final byte[] buffer;
    public int position;

    public ByteSink(int length) {
        this.buffer = new byte[length];
        this.position = 0;
    }
}
