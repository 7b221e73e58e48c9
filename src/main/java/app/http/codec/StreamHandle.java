package app.http.codec;

import java.io.IOException;

import app.http.ResponseSource;

import app.http.connection.ViewIdRes;

/**
 * Handle on one in-flight stream; failures are reported against a connection id.
 */
public interface StreamHandle {

    ResponseSource getSource();

    void awaitResponse();

    void cancel();

    void reportFailure(ViewIdRes viewIdRes, IOException e);
}
