// Stand-in for an unidentified obfuscated library internal (a value made from a duration in ms).
package p;

public class n_2 {
    public final long millis;

    public n_2(long millis) {
        this.millis = millis;
    }
}
