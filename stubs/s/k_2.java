// Stand-in for Glide's package-private DefaultImageHeaderParser.Reader: reads image header bytes from a stream.
package s;

import java.io.IOException;

public interface k_2 {
    /** Big-endian 16-bit value. */
    int d() throws IOException;

    /** One unsigned byte. */
    short m() throws IOException;

    /** Reads up to byteCount bytes into buffer; returns how many were read. */
    int f(int byteCount, byte[] buffer) throws IOException;

    long skip(long n) throws IOException;
}
