package com.bumptech.glide;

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

/** f.kt's pure rules: consent bits (h, i, j), status names (g), radix (d), checked add (e), chars (f, l). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsentAndCharRulesTest {
    private static ArrayList<Integer> ids(Integer... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    @Test
    public void consentBitsAreOneBasedAndMissingMeansNo() {
        assertTrue(f.h(1, "10"));
        assertFalse(f.h(2, "10"));
        assertFalse(f.h(3, "10"));
        assertFalse(f.h(1, null));
        assertFalse(f.h(1, ""));

        // i: every purpose set, then the vendor flag decides; an empty list gives the vendor flag.
        assertTrue(f.i(ids(1, 3), "101", true));
        assertFalse(f.i(ids(1, 3), "101", false));
        assertFalse(f.i(ids(1, 2), "101", true));
        assertFalse(f.i(ids(), "", false));
        assertTrue(f.i(ids(), "", true));

        // j: each purpose needs consent+vendor consent or LI+vendor LI.
        assertTrue(f.j(ids(1, 2), "10", "01", true, true));
        assertFalse(f.j(ids(1, 2), "10", "01", true, false));
        assertTrue(f.j(ids(1, 2), "11", "", true, false));
        assertFalse(f.j(ids(1), "1", "1", false, false));
        assertTrue(f.j(ids(), null, null, false, false));
    }

    @Test
    public void namesStatusCodesAndKeepsUnknownNumbers() {
        assertEquals("SUCCESS_CACHE", f.g(-1));
        assertEquals("SUCCESS", f.g(0));
        assertEquals("DEVELOPER_ERROR", f.g(10));
        assertEquals("RECONNECTION_TIMED_OUT", f.g(22));
        assertEquals("unknown status code: 1", f.g(1));
        assertEquals("unknown status code: 23", f.g(23));
    }

    @Test
    public void checksRadixAndAddition() {
        f.d(2);
        f.d(36);
        try {
            f.d(37);
            fail("radix 37 accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("radix 37 was not in valid range "));
        }
        try {
            f.d(1);
            fail("radix 1 accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(5, f.e(2, 3));
        assertEquals(Integer.MIN_VALUE, f.e(Integer.MIN_VALUE + 1, -1));
        try {
            f.e(Integer.MAX_VALUE, 1);
            fail("overflow accepted");
        } catch (ArithmeticException expected) {
            assertEquals("overflow: checkedAdd(2147483647, 1)", expected.getMessage());
        }
        try {
            f.e(Integer.MIN_VALUE, -1);
            fail("underflow accepted");
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void comparesCharsAndFindsWhitespace() {
        assertTrue(f.f('a', 'a', false));
        assertFalse(f.f('a', 'A', false));
        assertTrue(f.f('a', 'A', true));
        assertFalse(f.f('a', 'b', true));
        assertTrue(f.l(' '));
        assertTrue(f.l('\n'));
        assertTrue(f.l('\u00a0'));
        assertFalse(f.l('x'));
    }
}
