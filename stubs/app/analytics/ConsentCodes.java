// Stand-in for a closed Google Analytics for Firebase internal (one-character codes of consent values): only the members this project calls.
package app.analytics;

import measurement.ConsentValue;

public final class ConsentCodes {
    private ConsentCodes() {
    }

    /** The value whose position in ConsentValue is the digit code; any other character gives UNINITIALIZED. */
    public static ConsentValue statusForCode(char code) {
        int index = code - '0';
        return index >= 0 && index < ConsentValue.values().length ? ConsentValue.values()[index] : ConsentValue.UNINITIALIZED;
    }
}
