// Stand-in for the Mobile Ads SDK's ad request, built from h_2: only the members this project calls.
package b1;

public final class i_2 extends ads.AdRequestHolder {
    public final h_2 builder;

    public i_2(h_2 builder) {
        this.builder = builder;
    }
}
