// Stand-in for a closed Google Analytics for Firebase internal (where a consent value came from, each with a one-character code): only the members this project calls.
package app.analytics;

public enum ConsentSource {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    TCF('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
