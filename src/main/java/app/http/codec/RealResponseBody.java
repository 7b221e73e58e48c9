package app.http.codec;

import app.io.BufferedSource;
import app.io.Source;

import app.http.ResponseBody;
import app.http.StringRes;

import app.media.MediaTypeRegistry;

/**
 * Response body over an already open source; content type is parsed only when asked for.
 */
public final class RealResponseBody extends ResponseBody {
    /**
     * Passed through unchanged from the constructor, so it may be a negative value when the length
     * is unknown.
     */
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
        return this.contentLength;
    }

    @Override
    public final StringRes contentType() {
        // A null or unparsable content type string both yield null rather than an exception.
        String type = this.contentTypeString;
        if (type != null) {
            MediaTypeRegistry mediaTypeRegistry = StringRes.registry;
            try {
                return com.bumptech.glide.e.m(type);
            } catch (IllegalArgumentException ignored) {
                // an unparsable content type is reported as no content type
                return null;
            }
        }
        return null;
    }

    @Override
    public final Source source() {
        return this.source;
    }
}
