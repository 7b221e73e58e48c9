package app.http.codec;

import java.io.IOException;

import okhttp3.Route;

import okhttp3.internal.connection.RealCall;

/**
 * Handle on one in-flight stream; failures are reported against a connection id.
 */
public interface StreamHandle {

    Route getSource();

    void awaitResponse();

    void cancel();

    void reportFailure(RealCall viewIdRes, IOException e);
}
