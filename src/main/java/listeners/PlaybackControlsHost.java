package listeners;

/** What the player shows on the screen that hosts it: loading, playing or stopped. */
public interface PlaybackControlsHost {
    /**
     * When both flags are false, the host shows the stopped state.
     */
    void updatePlaybackControls(boolean loading, boolean playing);
}
