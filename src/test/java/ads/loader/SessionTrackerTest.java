/*
 * Checks SessionTracker's consent state under Robolectric: numeric codes set per consent type map
 * to sources that render after a leading "1" in type order, and only a consent string of exactly
 * one character is decoded.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;

import app.analytics.ConsentCodes;
import app.analytics.ConsentSource;
import app.analytics.ConsentType;
import measurement.ConsentValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SessionTracker's consent state: numeric codes to sources, the rendered state, the one-character code. */
@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {

    @Test
    public void consentCodesMapToSourcesRenderedInTypeOrder() {
        SessionTracker state = new SessionTracker(2);
        // Per the assertion below, -30 maps to TCF, 0 to API and -10 to MANIFEST.
        state.setConsentFromCode(ConsentType.AD_STORAGE, -30);
        state.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, 0);
        state.setConsentFromCode(ConsentType.AD_USER_DATA, -10);
        // AD_PERSONALIZATION is never set: it renders as UNSET.
        assertEquals("1" + ConsentSource.TCF.code + ConsentSource.API.code + ConsentSource.MANIFEST.code
                + ConsentSource.UNSET.code, state.toString());

        // Setting a type again replaces its source: 30 gives INITIALIZATION, and 7, which has no
        // source of its own, leaves ANALYTICS_STORAGE as UNSET.
        state.setConsentFromCode(ConsentType.AD_STORAGE, 30);
        state.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, 7);
        assertEquals("1" + ConsentSource.INITIALIZATION.code + ConsentSource.UNSET.code
                + ConsentSource.MANIFEST.code + ConsentSource.UNSET.code, state.toString());
    }

    @Test
    public void onlyASingleCharacterConsentStringIsDecoded() {
        // "2" decodes through ConsentCodes, while the empty string, null and the two-character
        // "21" all give UNINITIALIZED.
        assertEquals(ConsentCodes.statusForCode('2'), SessionTracker.fromConsentString("2").value);
        assertEquals(ConsentValue.UNINITIALIZED, SessionTracker.fromConsentString("").value);
        assertEquals(ConsentValue.UNINITIALIZED, SessionTracker.fromConsentString(null).value);
        assertEquals(ConsentValue.UNINITIALIZED, SessionTracker.fromConsentString("21").value);
    }
}
