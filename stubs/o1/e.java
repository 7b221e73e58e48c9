// Stand-in for the Mobile Ads SDK's client debug-logging state: the lock and the enablement flag.
package o1;

public final class e {
    public static final Object b = new Object();
    public static boolean c;

    private e() {
    }
}
