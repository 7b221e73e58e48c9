// Stand-in for a closed Play Core internal (a provider holder whose p is the context).
package i6;

public class h_2 {
    public final Object p;

    public h_2(Object p) {
        this.p = p;
    }
}
