// Stand-in for an unidentified obfuscated library internal (a value made from a kind).
package p;

public class b0_2 {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }
}
