package app.http.codec;

import app.io.RequestSink;
import app.io.BodySource;

import java.io.IOException;

import app.http.ResponseBuilder;
import app.http.Response;
import app.http.ResponseHolder;

/**
 * Reads and writes one HTTP exchange; the request is written and flushed before response headers
 * are read.
 */
public interface HttpCodec {

    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    boolean isConnectionReusable();

    RequestSink createRequestBody(ResponseHolder responseHolder, long contentLength);

    /**
     * With expectContinue true, the returned builder may be null when the server has not yet
     * answered.
     */
    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    StreamHandle getStreamHandle();

    long reportResponseSize(Response response);

    BodySource openResponseBody(Response response);

    void writeRequest(ResponseHolder request) throws IOException;
}
