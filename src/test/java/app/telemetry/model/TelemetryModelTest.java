/*
 * Feeds JSON text through a BufferedReader into LogResponse.parse. nextRequestWaitMillis must be
 * found among other keys, whether it is written as a number or as a string. A reply without it
 * must throw IOException.
 */
package app.telemetry.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TelemetryModelTest {
    private static LogResponse parse(String json) throws IOException {
        return LogResponse.parse(new BufferedReader(new StringReader(json)));
    }

    @Test
    public void parsesTheWaitAsNumberOrStringAndRejectsItsAbsence() throws IOException {
        // Equality with a LogResponse built from 5000 shows that the unrelated "other" array is
        // skipped without affecting the result.
        assertEquals(new LogResponse(5000L), parse("{\"other\":[1,2],\"nextRequestWaitMillis\":5000}"));
        assertEquals(5000L, parse("{\"nextRequestWaitMillis\":\"5000\"}").nextRequestWaitMillis);
        try {
            parse("{}");
            fail("expected IOException");
        } catch (IOException expected) {
        }
    }
}
