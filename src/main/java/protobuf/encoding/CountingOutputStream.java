/*
 * Discards the bytes written to it and only counts them, so the length of an encoding can be
 * measured before it is written.
 */
package protobuf.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

  public long byteCount = 0L;

  public void write(int b) {
    byteCount++;
  }

  @Override
  public void write(byte[] b) {
    byteCount += (long) b.length;
  }

  @Override
  public void write(byte[] b, int offset, int len) {
    // The last test catches int overflow: offset 1 with len Integer.MAX_VALUE wraps to a negative
    // sum that would otherwise pass the length check.
    if (offset >= 0 && offset <= b.length && len >= 0 && offset + len <= b.length && offset + len >= 0) {
      byteCount += len;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
}
