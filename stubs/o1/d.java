// Stand-in for a closed Google Mobile Ads SDK internal (a writer of one debug log entry).
package o1;

import android.util.JsonWriter;

import java.io.IOException;

public interface d {
    void l(JsonWriter writer) throws IOException;
}
