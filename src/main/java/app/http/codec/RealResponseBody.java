/*
 * Response body backed by a ready source, with a fixed length and a content type string that is
 * parsed only when asked for.
 */
package app.http.codec;

import okio.BufferedSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class RealResponseBody extends ResponseBody {
    public final long contentLength;
    public final String contentTypeString;
    public final BufferedSource source;

    public RealResponseBody(String contentTypeString, long contentLength, BufferedSource bufferedSource) {
        this.contentTypeString = contentTypeString;
        this.contentLength = contentLength;
        this.source = bufferedSource;
    }

    @Override
    public final long contentLength() {
        // Returned exactly as given; nothing checks it against the bytes in the source.
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        // Parsed anew on each call; a null string gives null, and a string MediaType.get rejects
        // also gives null rather than an exception.
        String type = this.contentTypeString;
        if (type != null) {
            MediaType.Companion mediaTypeRegistry = MediaType.Companion;
            try {
                return MediaType.get(type);
            } catch (IllegalArgumentException ignored) {
                // an unparsable content type is reported as no content type
                return null;
            }
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        // The same source instance is returned each time, so all callers share its read position.
        return this.source;
    }
}
