// Stand-in for Glide's RecyclableBufferedInputStream internals (private buffer and mark limit): only the fields this project uses.
package bitmap;

public class MarkableInputBuffer {
    public volatile byte[] buffer;
    public int markLimit;

    public MarkableInputBuffer(byte[] buffer) {
        this.buffer = buffer;
    }
}
