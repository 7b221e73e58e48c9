/*
 * Declares how one HTTP exchange is carried. Request headers are written and a body sink is
 * created, then flushed and finished. Response headers are then read and a body source opened,
 * with cancellation and a connection reuse check alongside.
 */
package app.http.codec;

import okio.Sink;
import okio.Source;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpCodec {

    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    boolean isConnectionReusable();

    Sink createRequestBody(Request request, long contentLength);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    StreamHandle getStreamHandle();

    long reportResponseSize(Response response);

    Source openResponseBody(Response response);

    void writeRequest(Request request) throws IOException;
}
