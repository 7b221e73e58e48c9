// Stand-in for a closed Google Analytics for Firebase internal (a callback holder selected by kind): only the members this project calls.
package app.analytics;

public final class ConsentCallback {
    public final int kind;

    public ConsentCallback(int kind) {
        this.kind = kind;
    }
}
