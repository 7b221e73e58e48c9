// Stand-in for the Mobile Ads SDK's ad request builder: only the members this project calls.
package b1;

public final class h_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }
}
