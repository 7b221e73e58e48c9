/*
 * Checks UtilData's JSON readers on good, failed and malformed input. jsonToDate takes last_update
 * from a server reply, and jsonToCountryCode takes countryCode from a lookup reply. Dates are
 * compared through format(), whose fixed pattern and Locale.US keep the expected strings
 * independent of the JVM's locale.
 */
package app.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilDataTest {
    private static String format(java.util.Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    @Test
    public void readsTheServersLastUpdateAndFallsBackToTheSentinel() {
        assertEquals("2024-05-06 10:30:00", format(UtilData.jsonToDate("{\"code\":200,\"last_update\":\"2024-05-06 10:30:00\"}")));
        // A reply whose code is not 200, or null input, must give the 1900-01-01 midnight
        // sentinel. Text that is not JSON, or a last_update that cannot be parsed as a date, gives
        // null instead.
        assertEquals("1900-01-01 00:00:00", format(UtilData.jsonToDate("{\"code\":500}")));
        assertEquals("1900-01-01 00:00:00", format(UtilData.jsonToDate(null)));
        assertNull(UtilData.jsonToDate("not json"));
        assertNull(UtilData.jsonToDate("{\"code\":200,\"last_update\":\"yesterday\"}"));
    }

    @Test
    public void countryCodeComesFromTheLookupOrTheDefaultCountry() {
        Context context = RuntimeEnvironment.getApplication();
        // Only a "success" status uses the reply's code, here upper-case "ES". A failed lookup or
        // non-JSON text falls back to lower-case "es".
        assertEquals("ES", UtilData.jsonToCountryCode(context, "{\"status\":\"success\",\"countryCode\":\"ES\"}"));
        assertEquals("es", UtilData.jsonToCountryCode(context, "{\"status\":\"fail\",\"message\":\"private range\"}"));
        assertEquals("es", UtilData.jsonToCountryCode(context, "<html>"));
    }
}
