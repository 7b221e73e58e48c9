/*
 * Holds the wait in milliseconds before the next request, read out of a JSON object by parse.
 */
package app.telemetry.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long nextRequestWaitMillis;

    public LogResponse(long waitMillis) {
        this.nextRequestWaitMillis = waitMillis;
    }

    /**
     * Returns on the first "nextRequestWaitMillis" field and skips all others, accepting either a
     * number or a numeric string. For example, {"a":1,"nextRequestWaitMillis":"3000"} yields 3000.
     * A missing field throws IOException, and a non-numeric string throws NumberFormatException.
     * The finally block closes the JsonReader, and with it the given reader, in every case.
     */
    public static LogResponse parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    return new LogResponse(jsonReader.peek() == JsonToken.STRING ? Long.parseLong(jsonReader.nextString()) : jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof LogResponse) && this.nextRequestWaitMillis == ((LogResponse) obj).nextRequestWaitMillis;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the long's halves together, then XORs in 1000003. For example, 5 gives 5 ^ 1000003
        // = 1000006.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
