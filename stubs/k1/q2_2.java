// Stand-in for the Mobile Ads SDK's own adapter status: only the members this project calls.
package k1;

public final class q2_2 implements i1.b_2 {
    public final String description;
    public final int latency;

    public q2_2() {
        this("Ready", 0);
    }

    public q2_2(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getLatency() {
        return latency;
    }
}
