// Stand-in for an unidentified obfuscated library internal (a q_2 wrapping another role holder).
package q;

public class a implements p.q_2 {
    public final Object inner;

    public a(Object inner) {
        this.inner = inner;
    }
}
