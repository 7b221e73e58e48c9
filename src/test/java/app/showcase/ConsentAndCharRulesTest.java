/*
 * Calls TapTargetAction's static rule methods with small inputs and checks their results and
 * exception messages. Consent strings are sequences of '0' and '1' read by one-based id, so id 1
 * is the first character. ids() copies Arrays.asList into an ArrayList, giving the purpose-id
 * lists passed to the consent checks.
 */
package app.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** TapTargetAction.kt's pure rules: consent bits (hasAttribute, hasConsentFor, hasConsentOrLegitimateInterestFor), status names (getStatusCodeString), radix (checkRadix), checked add (checkedAdd), chars (f, isWhitespace). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsentAndCharRulesTest {
    private static ArrayList<Integer> ids(Integer... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    @Test
    public void consentBitsAreOneBasedAndMissingMeansNo() {
        // In "10", id 1 reads '1' and id 2 reads '0'. Id 3 lies past the end and counts as unset,
        // as does any id in a null or empty string.
        assertTrue(TapTargetAction.hasAttribute(1, "10"));
        assertFalse(TapTargetAction.hasAttribute(2, "10"));
        assertFalse(TapTargetAction.hasAttribute(3, "10"));
        assertFalse(TapTargetAction.hasAttribute(1, null));
        assertFalse(TapTargetAction.hasAttribute(1, ""));

        // hasConsentFor: every purpose set, then the vendor flag decides; an empty list gives the vendor flag.
        assertTrue(TapTargetAction.hasConsentFor(ids(1, 3), "101", true));
        // Purposes 1 and 3 are both '1' in "101", so the vendor flag decides. Purpose 2 is '0', so
        // the next check fails even with the flag set.
        assertFalse(TapTargetAction.hasConsentFor(ids(1, 3), "101", false));
        assertFalse(TapTargetAction.hasConsentFor(ids(1, 2), "101", true));
        // With no purposes the result equals the vendor flag alone, even for an empty consent
        // string.
        assertFalse(TapTargetAction.hasConsentFor(ids(), "", false));
        assertTrue(TapTargetAction.hasConsentFor(ids(), "", true));

        // hasConsentOrLegitimateInterestFor: each purpose needs consent+vendor consent or LI+vendor LI.
        assertTrue(TapTargetAction.hasConsentOrLegitimateInterestFor(ids(1, 2), "10", "01", true, true));
        assertFalse(TapTargetAction.hasConsentOrLegitimateInterestFor(ids(1, 2), "10", "01", true, false));
        // Both purposes set in the consent string, with vendor consent, are enough even when the
        // LI string is empty.
        assertTrue(TapTargetAction.hasConsentOrLegitimateInterestFor(ids(1, 2), "11", "", true, false));
        // Purpose 1 is set in both strings, but with both vendor flags off neither path opens.
        assertFalse(TapTargetAction.hasConsentOrLegitimateInterestFor(ids(1), "1", "1", false, false));
        // Unlike hasConsentFor, an empty purpose list passes here even with null strings and both
        // flags off.
        assertTrue(TapTargetAction.hasConsentOrLegitimateInterestFor(ids(), null, null, false, false));
    }

    @Test
    public void namesStatusCodesAndKeepsUnknownNumbers() {
        // Codes -1, 0, 10 and 22 have names. 1 and 23 are not among them and come back as "unknown
        // status code: " followed by the number.
        assertEquals("SUCCESS_CACHE", TapTargetAction.getStatusCodeString(-1));
        assertEquals("SUCCESS", TapTargetAction.getStatusCodeString(0));
        assertEquals("DEVELOPER_ERROR", TapTargetAction.getStatusCodeString(10));
        assertEquals("RECONNECTION_TIMED_OUT", TapTargetAction.getStatusCodeString(22));
        assertEquals("unknown status code: 1", TapTargetAction.getStatusCodeString(1));
        assertEquals("unknown status code: 23", TapTargetAction.getStatusCodeString(23));
    }

    @Test
    public void checksRadixAndAddition() {
        // 2 and 36 are the accepted bounds. 37 and 1 must throw IllegalArgumentException, and the
        // message opens with the rejected radix.
        TapTargetAction.checkRadix(2);
        TapTargetAction.checkRadix(36);
        try {
            TapTargetAction.checkRadix(37);
            fail("radix 37 accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("radix 37 was not in valid range "));
        }
        try {
            TapTargetAction.checkRadix(1);
            fail("radix 1 accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(5, TapTargetAction.checkedAdd(2, 3));
        // MIN_VALUE + 1 plus -1 lands exactly on MIN_VALUE and is allowed. One step further on
        // either end overflows and must throw ArithmeticException.
        assertEquals(Integer.MIN_VALUE, TapTargetAction.checkedAdd(Integer.MIN_VALUE + 1, -1));
        try {
            TapTargetAction.checkedAdd(Integer.MAX_VALUE, 1);
            fail("overflow accepted");
        } catch (ArithmeticException expected) {
            // The message names the operation and both operands.
            assertEquals("overflow: checkedAdd(2147483647, 1)", expected.getMessage());
        }
        try {
            TapTargetAction.checkedAdd(Integer.MIN_VALUE, -1);
            fail("underflow accepted");
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void comparesCharsAndFindsWhitespace() {
        assertTrue(TapTargetAction.f('a', 'a', false));
        assertFalse(TapTargetAction.f('a', 'A', false));
        assertTrue(TapTargetAction.f('a', 'A', true));
        assertFalse(TapTargetAction.f('a', 'b', true));
        assertTrue(TapTargetAction.isWhitespace(' '));
        assertTrue(TapTargetAction.isWhitespace('\n'));
        // The no-break space U+00A0 must count as whitespace here, although Character.isWhitespace
        // excludes it.
        assertTrue(TapTargetAction.isWhitespace('\u00a0'));
        assertFalse(TapTargetAction.isWhitespace('x'));
    }
}
