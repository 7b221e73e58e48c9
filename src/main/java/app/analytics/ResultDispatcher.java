/*
 * Captures an upload job's outcome (status code, error, response body and headers) so the result
 * can be delivered later as a Runnable. run() forwards these values, with the job's id, to the
 * job's callback.
 */
package app.analytics;

import java.util.Map;

public final class ResultDispatcher implements Runnable {
    public final UploadJob target;
    public final int statusCode;
    public final Exception error;
    public final byte[] responseBody;
    public final Map headers;

    public ResultDispatcher(UploadJob target, int statusCode, Exception error, byte[] responseBody, Map headers) {
        this.target = target;
        this.statusCode = statusCode;
        this.error = error;
        this.responseBody = responseBody;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // job.callback must be a NetworkCallback, or this cast throws.
        UploadJob job = target;
        ((NetworkCallback) job.callback).onComplete(job.id, statusCode, error, responseBody, headers);
    }
}
