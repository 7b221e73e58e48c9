// Stand-in for the Mobile Ads SDK's adapter status: only the members this project calls.
package i1;

public interface b_2 {
    String getDescription();

    int getLatency();
}
