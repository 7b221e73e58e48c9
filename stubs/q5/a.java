// Stand-in for OkHttp 5's internal UnreadableResponseBody (absent from 4.12): keeps type and length, refuses reads.
package q5;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class a extends ResponseBody {
    public final MediaType mediaType;
    public final long contentLength;

    public a(MediaType mediaType, long contentLength) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    /**
     * Throws here; OkHttp 5's throws only when read.
     */
    @Override
    public BufferedSource source() {
        throw new IllegalStateException("This response body was stripped and cannot be read");
    }
}
