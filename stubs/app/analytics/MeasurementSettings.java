// Stand-in for a closed Google Analytics for Firebase internal (reads its flags): only the member this project calls.
package app.analytics;

public final class MeasurementSettings {
    public boolean flagged;

    public final boolean isFlagged() {
        return flagged;
    }

    /** Whether a boolean flag is on; with no per-app override here, its default decides. */
    public final boolean isEnabled(String appId, FeatureFlags.Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }
}
