/*
 * Receives a request's outcome: its id, status code, error, body and headers.
 */
package app.analytics;

import java.util.Map;

public interface NetworkCallback {
   void onComplete(String id, int statusCode, Throwable throwable, byte[] body, Map headers);
}
