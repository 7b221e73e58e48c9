package app.http.codec;

import java.io.IOException;

import okhttp3.Route;

import okhttp3.internal.connection.RealCall;

/**
 * Handle on one in-flight stream; failures are reported against the call.
 */
public interface StreamHandle {

    Route getSource();

    void awaitResponse();

    void cancel();

    void reportFailure(RealCall call, IOException e);
}
