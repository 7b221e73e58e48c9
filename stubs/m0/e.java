// Stand-in for a closed Google Mobile Ads mediation internal (a native ad mapper holding its callback u).
package m0;

public class e {
    public Listener u;

    public interface Listener {
        void onVideoComplete();
    }
}
