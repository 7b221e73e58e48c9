// Stand-in for Glide's package-private DefaultImageHeaderParser.Reader.EndOfFileException: the stream ended too early.
package s;

import java.io.IOException;

public final class j_2 extends IOException {
    public j_2() {
        super("Unexpectedly reached end of a file");
    }
}
