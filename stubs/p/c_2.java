// Stand-in for an unidentified obfuscated library internal (a q_2 wrapping a b0_2).
package p;

public class c_2 implements q_2 {
    public final b0_2 value;
    public final int kind;

    public c_2(b0_2 value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
